/*
 * Keeps process-wide values in static fields, reached through static getters and setters, so one
 * screen can store a number or list that another screen reads later. The ints start at zero and
 * the list starts empty, and all of it lasts only while the class stays loaded.
 */
package fenvolor.com.frontelevationtrnce3.Check;

import fenvolor.com.frontelevationtrnce3.Model.ModelFileRead;

import java.util.ArrayList;

public class CheckArraylist {

/**
 * The getter returns this same list object, so a change a caller makes to it is seen by every
 * other reader until setFileReads swaps in another list.
 */
static ArrayList<ModelFileRead> fileReads=new ArrayList<>();
    /**
     * IntFrgment sets backpress to 1 just before it commits the switch to FlipbuttonFragment.
     */
    static int backpress;
    static int backpress1;

    static int adshow;
    static int cachecheck;
    static int Favcheck;
    static int Taskcheck;
    /**
     * OfflineFragment stores the tapped grid position here before showing an ad and reads it back
     * when the ad closes.
     */
    static int click;
    public static void setAdshow(int adshow2) {
        adshow = adshow2;
    }

    public static int getBackpress() {
        return backpress;
    }

    public static void setBackpress(int backpress) {
        CheckArraylist.backpress = backpress;
    }

    public static int getBackpress1() {
        return backpress1;
    }

    public static void setBackpress1(int backpress1) {
        CheckArraylist.backpress1 = backpress1;
    }

    public static int getAdshow() {
        return adshow;
    }

    /**
     * Unlike the overload above, this adds one instead of assigning, so it counts calls: three
     * calls after setAdshow(0) leave 3.
     */
    public static void setAdshow() {
        adshow ++;
    }

    public static int getCachecheck() {
        return cachecheck;
    }

    public static void setCachecheck(int cachecheck) {
        CheckArraylist.cachecheck = cachecheck;
    }

    public static int getFavcheck() {
        return Favcheck;
    }

    public static void setFavcheck(int favcheck) {
        Favcheck = favcheck;
    }

    public static int getTaskcheck() {
        return Taskcheck;
    }

    public static void setTaskcheck(int taskcheck) {
        Taskcheck = taskcheck;
    }

    public static int getClick() {
        return click;
    }

    public static void setClick(int click) {
        CheckArraylist.click = click;
    }

    static int promotioncheck = 0;

    public static int getPromotioncheck() {
        return promotioncheck;
    }

    public static void setPromotioncheck(int promotioncheck) {
        CheckArraylist.promotioncheck = promotioncheck;
    }

    public static ArrayList<ModelFileRead> getFileReads() {
        return fileReads;
    }

    public static void setFileReads(ArrayList<ModelFileRead> fileReads) {
        CheckArraylist.fileReads = fileReads;
    }
}

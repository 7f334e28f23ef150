/*
 * Holds one process-wide list of Urlmodel entries in a static field; setCategory swaps in a whole
 * new list and getCategory returns the current one.
 */
package fenvolor.com.frontelevationtrnce3.Check;

import fenvolor.com.frontelevationtrnce3.Model.Urlmodel;

import java.util.ArrayList;

public class Category {

  public static ArrayList<Urlmodel> category=new ArrayList<>();

    public static ArrayList<Urlmodel> getCategory() {
        return category;
    }

    public static void setCategory(ArrayList<Urlmodel> category) {
        Category.category = category;
    }
}

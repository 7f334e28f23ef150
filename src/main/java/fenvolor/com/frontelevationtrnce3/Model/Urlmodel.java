/*
 * Holds a category's id and url. FlipbuttonFragment reads them to label a button and to open that
 * category's list.
 */
package fenvolor.com.frontelevationtrnce3.Model;

/**
 * One category: its id (the database key) and the url of its picture list. The no-arg
 * constructor and setters let the database fill it from a child node.
 */
public class Urlmodel {

    String id;
    String url;

    public Urlmodel() {
    }

    public Urlmodel(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

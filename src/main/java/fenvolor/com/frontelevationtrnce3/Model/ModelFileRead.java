/*
 * The id is set once in the constructor and only read afterwards, through getId.
 */
package fenvolor.com.frontelevationtrnce3.Model;

/**
 * One favourite picture: a drawable id, as one line of PicFile.txt holds it.
 */
public class ModelFileRead {

    int id;

    public ModelFileRead(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

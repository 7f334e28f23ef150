/*
 * Stand-in for the remote database: it reads the whole tree from the JSON file that the system
 * property "firebase.database" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the real database, this stub does not reject an invalid path.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

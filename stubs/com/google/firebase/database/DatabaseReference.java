/*
 * Stand-in for a node of the remote database. A listener gets the node once, on the main thread,
 * as read from the file that "firebase.database" names; it gets onCancelled when that file can't be read.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database"))), "UTF-8"));
                    for (String key : path.split("/")) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
            }
        });
        return listener;
    }
}

/*
 * Stand-in for a node of the remote database. A listener gets the node on the main thread, as read
 * from the file that "firebase.database" names, or onCancelled when that file can't be read. As on
 * the real database, it stays registered until removed and gets the node again on each change.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private static final Map<ValueEventListener, DatabaseReference> LISTENERS = new LinkedHashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        LISTENERS.put(listener, this);
        send(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        LISTENERS.remove(listener);
    }

    /** The file has changed: every listener still registered gets its node again. */
    public static void changed() {
        // The real reference has no such method, because there the server pushes changes itself.
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : LISTENERS.entrySet()) {
            entry.getValue().send(entry.getKey());
        }
    }

    /**
     * Each delivery rereads the file, so a test may change the file or the property between sends.
     */
    private void send(final ValueEventListener listener) {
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
                    LISTENERS.remove(listener);
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(path.substring(path.lastIndexOf('/') + 1), node));
            }
        });
    }
}

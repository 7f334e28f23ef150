/*
 * Stand-in for a read node of the remote database: its key, its children ordered by key, and its
 * value copied into an object through that object's setters.
 */
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            TreeSet<String> keys = new TreeSet<>();
            for (Iterator<String> i = ((JSONObject) value).keys(); i.hasNext(); ) {
                keys.add(i.next());
            }
            for (String childKey : keys) {
                children.add(new DataSnapshot(childKey, ((JSONObject) value).opt(childKey)));
            }
        }
        return children;
    }

    /**
     * Unlike the real snapshot, a leaf such as a string gives null here. A setter is called only
     * when the JSON value is already of its parameter type, so setters that take primitives never
     * run.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        try {
            T object = valueType.newInstance();
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterTypes().length == 1) {
                    String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    Object fieldValue = ((JSONObject) value).opt(field);
                    if (method.getParameterTypes()[0].isInstance(fieldValue)) {
                        method.invoke(object, fieldValue);
                    }
                }
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package com.dalnomex.android.Models;

/**
 * A picture folder: its display name and the path of its cover picture.
 */
public class Bucket {
    String name;
    String path;

    public Bucket(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}

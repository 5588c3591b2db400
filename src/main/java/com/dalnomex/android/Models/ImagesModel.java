package com.dalnomex.android.Models;

/**
 * A picture path and whether it is ticked in the grid.
 */
public class ImagesModel {
    String path;
    boolean selected;

    public ImagesModel(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

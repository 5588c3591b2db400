/*
 * Pairs a frame drawable with a View visibility constant (VISIBLE or GONE, as the frames code
 * passes) that marks whether that frame is the selected one.
 */
package com.dalnomex.android.Models;

import android.graphics.drawable.Drawable;

public class Drawablehelper {
    Drawable drawable;
    int visible;

    public Drawablehelper(Drawable drawable,int visible) {
        this.drawable = drawable;
        this.visible = visible;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}

/*
 * Writes a black PNG, width by 10 pixels, into the folder, creating the folder first. Its
 * modification time is given in seconds and set in milliseconds: 1000 becomes 1000000.
 */
package com.dalnomex.android;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes small PNG pictures for the tests and the start.
 */
public class Pictures {
    public static File make(File folder, String name, int width, long modifiedSeconds) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }
}

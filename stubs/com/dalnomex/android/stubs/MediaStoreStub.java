package com.dalnomex.android.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Android's MediaStore images provider (authority "media"), which Robolectric does
 * not have. It answers queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI from the image
 * files found below one folder when it was made, as MediaStore answers from its last scan: DATA is
 * the file's path, BUCKET_DISPLAY_NAME the name of the folder holding it, DATE_ADDED its modified
 * time in seconds.
 */
public class MediaStoreStub extends ContentProvider {
    /**
     * One row per image: DATA, BUCKET_DISPLAY_NAME, DATE_ADDED.
     */
    private final List<Object[]> images = new ArrayList<>();

    public MediaStoreStub(File root) {
        collect(root);
    }

    /**
     * Serves the images below root to every ContentResolver of the test.
     */
    public static void register(File root) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStub(root));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Honours the projection, the selection "BUCKET_DISPLAY_NAME =?" and the order "DATE_ADDED DESC".
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Object[]> rows = new ArrayList<>(images);
        if ((MediaStore.Images.Media.DATE_ADDED + " DESC").equals(sortOrder)) {
            rows.sort(Comparator.comparingLong((Object[] image) -> (Long) image[2]).reversed());
        }
        List<String> columns = Arrays.asList(MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED);
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] image : rows) {
            if (selection != null && !image[1].equals(selectionArgs[0])) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = image[columns.indexOf(projection[i])];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private void collect(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                images.add(new Object[]{child.getAbsolutePath(), folder.getName(), child.lastModified() / 1000});
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Reads image rows from the device's MediaStore external content table and groups pictures by
 * folder display name. getBuckets walks all images newest first and keeps the first row seen for
 * each name, so each bucket gets that folder's newest picture. getImagesByBucket then lists the
 * paths for one such name. Both methods return an empty list when the query gives no cursor.
 * Folders are told apart only by display name, so two folders with the same name share one bucket.
 */
package com.dalnomex.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalnomex.android.Models.Bucket;
import com.dalnomex.android.Models.ImagesModel;

import java.io.File;
import java.util.ArrayList;

public class ImagesByFolder {

    /**
     * Returns one bucket per distinct folder name, its cover the newest picture in it.
     */
    public static ArrayList<Bucket> getBuckets(Context context) {
        String[] projection = {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.ImageColumns.DATE_ADDED,
        };
        ArrayList<Bucket> buckets = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Sorting by DATE_ADDED DESC is what makes the first row met for a name its newest
        // picture.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                // names.contains is a linear scan over the names seen so far, and a null display
                // name is kept as a bucket like any other.
                if (!names.contains(name)) {
                    names.add(name);
                    buckets.add(new Bucket(name, cursor.getString(cursor.getColumnIndex(projection[0]))));
                }
            }
            cursor.close();
        }
        return buckets;
    }

    /**
     * Returns the existing images of the given bucket/folder, newest first.
     */
    public static ArrayList<ImagesModel> getImagesByBucket(String bucket_Name, Context context) {
        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.ImageColumns.DATA,
        };
        ArrayList<ImagesModel> allImagesModelList = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // The folder name goes in as a selection argument, so quotes in it need no escaping.
        Cursor cursor = context.getContentResolver().query(allImagesuri, projection,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?",
                new String[]{bucket_Name}, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String pictureLocation = cursor.getString(cursor.getColumnIndex(projection[0]));
                File imgFile = new File(pictureLocation);
                // Rows whose file no longer exists on disk are dropped, and repeated paths are
                // skipped, so a folder whose files are all gone yields an empty list.
                if (imgFile.exists()) {
                    if (!paths.contains(pictureLocation)) {
                        paths.add(pictureLocation);
                        allImagesModelList.add(new ImagesModel(pictureLocation, false));
                    }
                }
            }
            cursor.close();
        }
        return allImagesModelList;
    }


}

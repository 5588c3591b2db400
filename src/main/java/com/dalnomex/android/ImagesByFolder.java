package com.dalnomex.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dalnomex.android.Models.ImagesModel;

import java.io.File;
import java.util.ArrayList;

public class ImagesByFolder {


    /**
     * Returns the existing images of the given bucket/folder, newest first.
     */
    public static ArrayList<ImagesModel> getImagesByBucket(String bucket_Name, Context context) {
        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.ImageColumns.DATA,
        };
        ArrayList<ImagesModel> allImagesModelList = new ArrayList<>();
        // Matches on bucket display name, so folders with the same name at different paths are
        // merged; newest DATE_ADDED comes first.
        Cursor cursor = context.getContentResolver().query(allImagesuri, projection,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " =?",
                new String[]{bucket_Name}, MediaStore.Images.Media.DATE_ADDED + " DESC");

        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String pictureLocation = cursor.getString(cursor.getColumnIndex(projection[0]));
                File imgFile = new File(pictureLocation);
                // MediaStore rows can point at files already deleted from disk; those are skipped.
                if (imgFile.exists()) {
                    if (!allImagesModelList.contains(pictureLocation)) {
                        allImagesModelList.add(new ImagesModel(pictureLocation, false));
                    }
                }
            }
            cursor.close();
        }
        return allImagesModelList;
    }


}

/*
 * Registers two folders in the stub media store, then deletes one registered file. It checks that
 * the folder's picture query returns the rest newest first without the missing file, and that
 * folders come back with their newest picture as the cover, ordered newest first.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalnomex.android.Models.Bucket;
import com.dalnomex.android.Models.ImagesModel;
import com.dalnomex.android.stubs.MediaStoreStub;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesByFolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void foldersAndTheirPicturesComeNewestFirstWithoutGoneFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File camera = new File(folder.getRoot(), "Camera");
        // Camera gets pictures at 1000, 2000 and 3000 s; Trip gets one at 2500 s.
        File old = Pictures.make(camera, "old.png", 10, 1000);
        File gone = Pictures.make(camera, "gone.png", 10, 2000);
        File newest = Pictures.make(camera, "new.png", 10, 3000);
        File trip = Pictures.make(new File(folder.getRoot(), "Trip"), "trip.png", 10, 2500);
        MediaStoreStub.register(folder.getRoot());
        // Deleted after registration, so the store still lists it while the file is gone, and the
        // query has to skip it.
        gone.delete();

        List<String> paths = new ArrayList<>();
        for (ImagesModel image : ImagesByFolder.getImagesByBucket("Camera", app)) {
            paths.add(image.getPath());
        }
        // Newest first, with gone.png left out: new, then old.
        assertEquals(Arrays.asList(newest.getPath(), old.getPath()), paths);

        List<String> buckets = new ArrayList<>();
        for (Bucket bucket : ImagesByFolder.getBuckets(app)) {
            buckets.add(bucket.getName() + " " + bucket.getPath());
        }
        // Camera's cover, new.png at 3000 s, puts it before Trip at 2500 s.
        assertEquals(Arrays.asList("Camera " + newest.getPath(), "Trip " + trip.getPath()), buckets);
    }
}

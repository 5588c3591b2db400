/*
 * Writes a file under external storage, asks the FileProvider for a URI under the app's provider
 * authority, and reads the bytes back through the content resolver. It checks that the URI uses
 * the content scheme and that the read text matches what was written.
 */
package com.dalnomex.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {
    @Test
    public void fileOnExternalStorageGetsAContentUriThatOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(Environment.getExternalStorageDirectory(), "shared.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture".getBytes());
        }
        // getUriForFile throws when the provider's configured paths do not cover the file, so this
        // line also checks that configuration.
        Uri uri = FileProvider.getUriForFile(app, "com.dalnomex.android.provider", file);
        assertEquals("content", uri.getScheme());
        // Left open: closing it under Robolectric on Java 17 needs java.io opened to reflection.
        InputStream in = app.getContentResolver().openInputStream(uri);
        assertEquals("picture", new String(in.readAllBytes()));
    }
}

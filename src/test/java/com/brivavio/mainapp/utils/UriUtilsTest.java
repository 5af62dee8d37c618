/*
 * Checks that UriUtils.getUri turns a file under the app's files directory into a content URI of
 * the app's FileProvider.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uriOfAFileUnderTheAppFilesUsesTheFileProvider() throws Exception {
        File file = new File(context.getFilesDir(), "cover.jpg");
        // createNewFile returns false when the file is already there, and that case is accepted
        // too.
        assertTrue(file.createNewFile() || file.exists());
        // The expected URI has the authority com.brivavio.mainapp.fileProvider, then "files", then
        // the file's name.
        assertEquals("content://com.brivavio.mainapp.fileProvider/files/cover.jpg",
                UriUtils.getUri(file, context).toString());
    }
}

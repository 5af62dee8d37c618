/*
 * Builds a shareable Uri for a file: Android N and newer need a FileProvider content Uri with an
 * authority that matches a provider declared in the manifest, while older versions use a plain
 * file Uri.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtils {
    public static Uri getUri(File file, Context context) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context,
                    "com.brivavio.mainapp.fileProvider", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }
}

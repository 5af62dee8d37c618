/*
 * Resolves picked media Uris to file paths for FileUtils and uploads, and grabs video thumbnails.
 */
package com.brivavio.mainapp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Paths of picked media and video thumbnails.
 */
public class VideoUtils {

    /**
     * The file path of a file: Uri, or of a content: Uri that the media store knows; null
     * otherwise.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] column = {MediaStore.MediaColumns.DATA};
            // A null cursor is allowed: try-with-resources skips closing it, and the method falls
            // through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
                }
            } catch (RuntimeException e) {
                HouLog.d("VideoUtils", "no path for " + uri + ": " + e);
            }
        }
        return null;
    }

    /**
     * A small frame of the video, or null when none can be read.
     */
    public static Bitmap getVideoThumbnail(String path) {
        try {
            // MINI_KIND asks for a small frame; a broken or unsupported video can also yield null
            // without throwing.
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * Downloads the first URL given to execute into cache/images on a background thread, then writes a
 * PNG thumbnail decoded at a quarter of each dimension. doInBackground returns the two paths, and
 * onPostExecute, on the main thread, appends them to the caller's lists. Any failure returns null
 * and leaves the lists unchanged.
 */
package com.brivavio.mainapp.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Fetches an image into the app's cache and makes a small thumbnail of it beside it; then adds
 * the two files' paths to the lists given (a list left null is skipped).
 */
public class GetImageCacheAsyncTask extends AsyncTask<String, Void, String[]> {
    private final File dir;
    private final List<String> imagePath;
    private final List<String> thumbnailPath;

    public GetImageCacheAsyncTask(Context context, List<String> imagePath, List<String> thumbnailPath) {
        this.dir = new File(context.getCacheDir(), "images");
        this.imagePath = imagePath;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    protected String[] doInBackground(String... urls) {
        try {
            dir.mkdirs();
            // The file name is the URL's hash in hex, so the same URL always overwrites the same
            // files. Calling execute with no URL throws here and ends as null in the catch.
            String name = Integer.toHexString(urls[0].hashCode());
            File image = new File(dir, name + ".png");
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(image)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            File thumbnail = new File(dir, name + "_thumb.png");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes every fourth pixel in each direction, so an 800x600 image gives a 200x150
            // thumbnail.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath(), options);
            if (bitmap == null) {
                // When the download cannot be decoded as a bitmap, both paths point to the full
                // file and no thumbnail is written.
                return new String[]{image.getPath(), image.getPath()};
            }
            try (OutputStream out = new FileOutputStream(thumbnail)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return new String[]{image.getPath(), thumbnail.getPath()};
        } catch (Exception e) {
            Log.e("GetImageCacheAsyncTask", "fetch failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String[] paths) {
        if (paths == null) {
            return;
        }
        if (imagePath != null) {
            imagePath.add(paths[0]);
        }
        if (thumbnailPath != null) {
            thumbnailPath.add(paths[1]);
        }
    }
}

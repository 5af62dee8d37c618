/*
 * Static helpers that read a file in blocks for chunked sending, measure and format sizes, map a
 * picked Uri to a path through VideoUtils, and delete a directory tree.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * File helpers for uploads: sizes, blocks of a file and picked-file paths.
 */
public class FileUtils {

    /**
     * Reads up to blockSize bytes of file from offset; null when the offset is past the end or
     * the file can't be read.
     */
    public static byte[] getBlock(long offset, File file, int blockSize) {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            if (offset >= raf.length()) {
                return null;
            }
            // The last block is shorter: a 10 byte file at offset 8 with blockSize 4 gives 2
            // bytes; the min keeps the cast within int.
            byte[] block = new byte[(int) Math.min(blockSize, raf.length() - offset)];
            raf.seek(offset);
            raf.readFully(block);
            return block;
        } catch (IOException e) {
            return null;
        }
    }

    public static long getFileSize(File file) {
        // Null or missing files count as 0 bytes.
        return file != null && file.exists() ? file.length() : 0;
    }

    /**
     * For example 1536 gives "1.50KB" and 5242880 gives "5.00MB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Stops at GB, so 2 TB gives "2048.00GB"; Locale.US keeps the decimal point a dot.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    public static String getFileAbsolutePath(Context context, Uri uri) {
        return VideoUtils.getPath(context, uri);
    }

    /**
     * Deletes dir with everything inside it.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        // listFiles is null for a plain file or on an I/O error, so a plain file is simply
        // deleted; children go first because a non-empty directory cannot be deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirWihtFile(f);
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}

/*
 * Several methods are aliases. fileExists and exists call isFileExists, readFileToString calls
 * readFile, and loadImage and toBase64 pass to BitmapUtils3. Existence checks count only regular
 * files. Reads and writes use UTF-8 for the whole file at once.
 */
package com.belretro.pjl.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text files in UTF-8 (the ad cache keeps its images as data-URI text) and small file checks.
 */
public class FileUtils {

    public static boolean isFileExists(String path) {
        // A null or empty path is false before any File is built.
        return !TextUtils.isEmpty(path) && isFileExists(new File(path));
    }

    public static boolean isFileExists(File file) {
        // isFile makes a folder or a missing path count as not existing.
        return file != null && file.isFile();
    }

    public static boolean fileExists(String path) {
        return isFileExists(path);
    }

    public static boolean exists(File file) {
        return isFileExists(file);
    }

    /**
     * The whole file as text, or null when it can't be read.
     */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Every byte is gathered before decoding, so a multi-byte UTF-8 character split across
            // two 8192-byte reads still decodes whole.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileToString(String path) {
        return readFile(path);
    }

    /**
     * Replaces the file's content, creating its folder; false when nothing could be written.
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        // A bare file name has no parent, so it is created in the working folder. A failed mkdirs
        // surfaces as an IOException when the stream opens.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, so old content never survives past the new
        // text.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // Returns false for an empty path, a missing file, or a folder that File.delete cannot
        // remove because it is not empty.
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    public static Bitmap loadImage(String path) {
        return BitmapUtils3.decodeSampledBitmap(path);
    }

    public static String toBase64(Bitmap bitmap) {
        return BitmapUtils3.bitmapToBase64(bitmap);
    }
}

/*
 * Stand-in for Mob's BitmapHelper (com.mob.tools.utils), which is not served here. saveBitmap
 * writes the bitmap as a PNG into the app's cache folder and returns the file's path. The file is
 * named after the picture's content, so the same picture is written once.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapHelper {

    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException, NoSuchAlgorithmException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)) {
            throw new IOException("bitmap could not be encoded");
        }
        byte[] bytes = png.toByteArray();
        StringBuilder name = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            name.append(String.format("%02x", b));
        }
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name + ".png");
        if (!file.exists()) {
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
        return file.getAbsolutePath();
    }
}

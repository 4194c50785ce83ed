/*
 * Keeps one process-wide instance tied to a directory under the app's external files area, where
 * each entry is stored as one "<key>.txt" file. getInstance creates the instance only once, but it
 * rebinds the static context and directory on every call, so the last caller's context is the one
 * in use. Bitmaps are converted to and from PNG bytes for storage. remove deletes the files of the
 * given keys, and clear empties the directory.
 */
package com.zaldezo.selfie.makeup.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference
{
    static AISPreference aisPreference;
    private static Context context;
    static File prefFile;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value of 100, so the bytes decode back to the
        // same pixels in deserializeBitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] bytes) {
        // Null input returns null instead of failing. BitmapFactory also returns null for bytes it
        // cannot decode.
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public void remove(String... keys) {
        for (String key : keys) {
            // A key maps to its file by adding ".txt". A missing file is skipped, so removing an
            // absent key does nothing.
            File file = new File(prefFile, key+".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void clear() {
        // Deletes each entry directly inside the directory. A subdirectory is removed only if it
        // is empty.
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}

/*
 * Loads raw little-endian binary files from a shared base directory into Java buffers and arrays.
 * setResourcesBasePath sets the directory that both loaders resolve names against. readStreamBytes
 * pulls a whole stream into memory, and the loaders wrap those bytes in a direct buffer to read
 * them as 16-bit or 32-bit float values.
 */
package com.fenriro.utils;

import android.content.Context;

import androidx.collection.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class FileUtilsNN {
    /**
     * If this is still null when a loader runs, File treats the name as a path on its own.
     */
    public static String resourcesBasePath;

    static {
        new LruCache<String, float[]>(10 * 1024 * 1024) {
            @Override
            public int sizeOf(String key, float[] value) {
                return value.length * 4;
            }
        };
    }

    public static ShortBuffer loadShortBuffer(final String shaderName) {
        try {
            File file = new File(resourcesBasePath, shaderName);
            InputStream is = new FileInputStream(file);
            byte[] toBytes = readStreamBytes(is);

            ByteBuffer bb = ByteBuffer.allocateDirect(toBytes.length);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.put(toBytes);
            bb.rewind();
            // The view holds bytes / 2 shorts, so an odd final byte is ignored; it is returned
            // ready to read from position 0.
            ShortBuffer fb = bb.asShortBuffer();
            return fb;

        } catch (Exception e) {
            android.util.Log.e("DEBUG5", " ERROR !!! " + e.getMessage());
            e.printStackTrace();
            // Every failure, including a missing file, becomes an unchecked exception that names
            // the file.
            throw new RuntimeException("FLOAT Data reading error fileName = " + shaderName);
        }
    }

    public static byte[] readStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] data = new byte[1024 * 10];
        int count;

        // Reads in 10 KB chunks until read returns -1 or 0, and keeps the whole content in memory.
        while ((count = is.read(data, 0, data.length)) > 0) {
            os.write(data, 0, count);
        }
        return os.toByteArray();

    }

    public static float[] loadFloatArray(String fileName) {
        try {
            File file = new File(resourcesBasePath, fileName);

            InputStream is = new FileInputStream(file);
            byte[] toBytes = readStreamBytes(is);

            ByteBuffer bb = ByteBuffer.allocateDirect(toBytes.length);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.put(toBytes);
            bb.rewind();
            FloatBuffer fb = bb.asFloatBuffer();
            // Trailing bytes short of a full float are dropped; for example, 10 bytes give 2
            // floats.
            float[] weights = new float[toBytes.length / 4];
            for (int i = 0; i < weights.length; i++) {
                weights[i] = fb.get(i);
            }
            return weights;

        } catch (Exception e) {
           throw new RuntimeException("FLOAT Data reading error fileName = " + fileName);
        }
    }

    public static float[] loadFloatArrayOrNull(String fileName) {
        try {
            return loadFloatArray(fileName);
        } catch (Exception e) {
            // Any load failure, such as a missing file, yields null instead of an exception.
            return null;
        }
    }

    public static void setContext(final Context context) {
        context.getExternalFilesDir(null);

        context.getApplicationContext();

    }

    public static void setResourcesBasePath(String resourcesBasePath) {
        FileUtilsNN.resourcesBasePath = resourcesBasePath;
    }
}

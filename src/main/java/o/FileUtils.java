/*
 * Turns a content or file Uri into a filesystem path by reading the MediaStore _data column, and
 * guesses MIME types from file name extensions. It also creates output files in the public Movies
 * folder and hands them to the media scanner. getPath picks a branch by the kind of Uri and passes
 * content queries to getDataColumn, while getMimeType relies on getExtension.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

/**
 * This class for getting the absolute file path of the selected file using it's Uri.
 */
class FileUtils {

    static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isMediaDocument(uri)) {
            // Media document ids are split on the colon; the part before it picks the media table
            // and the part after it is the row id.
            final String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("image".equals(split[0])) {
                final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
            }
            // Media documents other than images are not resolved and give null.
            return null;
        }
        if (isContentUri(uri)) {
            // Other content Uris are queried directly for their own _data column.
            return getDataColumn(context, uri, null, null);
        }
        if (isFileUri(uri)) {
            return uri.getPath();
        }
        return null;
    }

    static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equalsIgnoreCase(uri.getAuthority());
    }

    static boolean isContentUri(Uri uri) {
        return "content".equalsIgnoreCase(uri.getScheme());
    }

    static boolean isFileUri(Uri uri) {
        return "file".equalsIgnoreCase((uri.getScheme()));
    }

    static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // moveToFirst is false for an empty result, so no matching row falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    static String getMimeType(File file) {
        String mimeType;
        String extension = getExtension(file.getName());
        if (!TextUtils.isEmpty(extension)) {
            // MimeTypeMap returns null for an unknown extension, so the result can be null.
            // clip.mp4 gives mp4 and a video type, while a name with no dot gives an empty
            // extension and the octet-stream default.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }

    static String getExtension(String uri) {
        if (uri == null) {
            return null;
        }
        int dot = uri.lastIndexOf(".");
        // Takes the text after the last dot, so archive.tar.gz gives gz and a name ending in a dot
        // gives an empty string.
        return dot >= 0 ? uri.substring(dot + 1) : "";
    }

    /** A new file named [prefix]...[suffix] in the public Movies folder (VideoOverlayBuilder's output). */
    static File createOutputFile(String prefix, String suffix) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the folder still does not exist, createTempFile
            // throws IOException.
            dir.mkdirs();
        }
        return File.createTempFile(prefix, suffix, dir);
    }

    /** Has the media scanner index the file at path, so it shows in the gallery. */
    static void scanFile(String path, Context context) {
        // The scan runs in the background, and with a null callback the caller is not told when it
        // finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

}

/*
 * Turns a picture uri into a file path. Document uris have their id split at ":" into a type and
 * an id, which are resolved according to the provider authority. Other content uris are looked up
 * in the media DATA column through getDataColumn, and any other uri gives its own path.
 */
package com.talvaro.dev.libs.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path of a picture the user picked, whichever provider gave its uri.
 */
public class MiPictureHelper {

    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // For a document id "image:42", split[0] is "image" and split[1] is "42".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // The part after the colon is taken as a path under external storage, whatever
                    // volume the first part names.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    if (split.length > 1) {
                        // A "raw" download id already carries the path after the colon, and any
                        // other two-part id is looked up by _ID in the external files table.
                        return "raw".equals(split[0]) ? split[1] : getDataColumn(context,
                                MediaStore.Files.getContentUri("external"),
                                MediaStore.Files.FileColumns._ID + "=?", new String[]{split[1]});
                    }
                    // A one-part download id is a numeric row id appended to the public downloads
                    // uri, and non-numeric text throws NumberFormatException.
                    return getDataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(split[0])), null, null);
                case "com.android.providers.media.documents":
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                default:
                    // Document uris from any other provider give null.
                    return null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return uri.getPath();
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            // The result is null when the resolver returns no cursor or the cursor has no row, and
            // try-with-resources closes the cursor either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}

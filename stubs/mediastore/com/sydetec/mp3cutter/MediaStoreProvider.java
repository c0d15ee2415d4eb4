// Stand-in for the device's MediaStore (authority "media"), compiled for the tests and the start
// only: Robolectric's own fake refuses the app's query and insert. Rows are kept in memory in the
// order they came, one at most for a path; putting songs in, as the media scanner would, is the
// caller's part.
package com.sydetec.mp3cutter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sort order are ignored; every row returns, unlike MediaStore, which
        // filters.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map.Entry<Long, ContentValues> entry : rows.entrySet()) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                row.add(column.equals(MediaStore.MediaColumns._ID) ? entry.getKey() : entry.getValue().get(column));
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // As on the device, a path has one row at most.
        if (!matching(MediaStore.MediaColumns.DATA, values.getAsString(MediaStore.MediaColumns.DATA)).isEmpty()) {
            return null;
        }
        rows.put(++lastId, new ContentValues(values));
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public String getType(Uri uri) {
        return rows.get(ContentUris.parseId(uri)).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows, unlike MediaStore.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The app deletes by one column: "column=?".
        List<Long> ids = matching(selection.substring(0, selection.indexOf('=')), selectionArgs[0]);
        rows.keySet().removeAll(ids);
        return ids.size();
    }

    private List<Long> matching(String column, String value) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, ContentValues> entry : rows.entrySet()) {
            if (value != null && value.equals(entry.getValue().getAsString(column))) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }
}

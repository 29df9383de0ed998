/*
 * Stand-in for the support library's v4 CursorAdapter, which no registry serves in a release with
 * what this app calls: a thin class handing on to the platform's android.widget.CursorAdapter.
 */
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

/**
 * Extends the platform CursorAdapter, whereas the support library's class extends BaseAdapter.
 */
public abstract class CursorAdapter extends android.widget.CursorAdapter {
    public CursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }
}

// Stand-in for LitePal (org.litepal.LitePal): finds and deletes stored models in the app's SQLite database.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.ModelTable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class LitePal {
    private static final String DATABASE_NAME = "litepal.db";
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    private LitePal() {
    }

    /** Call once, in Application.onCreate. */
    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        ModelTable.reset();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // tables are made on first use of each model class
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** All stored objects of a class in saving order, or those with the given ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        SQLiteDatabase db = getDatabase();
        ModelTable table = ModelTable.of(modelClass, db);
        String where = null;
        String[] args = null;
        if (ids != null && ids.length > 0) {
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                args[i] = String.valueOf(ids[i]);
            }
            where = "id IN (" + String.join(",", Collections.nCopies(ids.length, "?")) + ")";
        }
        try (Cursor c = db.query(table.name, null, where, args, null, null, "id")) {
            return table.read(modelClass, c);
        }
    }

    /**
     * Deletes the stored objects of a class: all of them, or those matching conditions[0] (an SQL
     * WHERE clause with ? placeholders) with conditions[1..] as its values. Returns how many.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = getDatabase();
        ModelTable table = ModelTable.of(modelClass, db);
        String where = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return db.delete(table.name, where, args);
    }
}

// Stand-in for LitePal (not served here): a table per model class, a column per field, in SQLite.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        // The database name and version are fixed here. LitePal reads them from litepal.xml.
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int from, int to) {
            }
        };
    }

    public static int deleteAll(Class<?> modelClass) {
        return open(modelClass).delete(table(modelClass), "1", null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                fields.add(f);
            }
        }
        return fields;
    }

    /** The database, with the table of modelClass created when missing. */
    public static synchronized SQLiteDatabase open(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder();
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            sql.append(sql.length() > 0 ? ", " : "").append(f.getName())
                    .append(t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only the model's own fields become columns. LitePal also adds an id column to every
        // table it creates.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(modelClass) + " (" + sql + ")");
        return db;
    }
}

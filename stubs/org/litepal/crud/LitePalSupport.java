// Stand-in for LitePal (not served here): a model whose save() inserts it as a row.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(getClass())) {
                f.setAccessible(true);
                Object value = f.get(this);
                values.put(f.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        return LitePal.open(getClass()).insert(LitePal.table(getClass()), null, values) != -1;
    }
}

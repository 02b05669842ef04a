// Stand-in for LitePal (not served here): an ordered query that maps rows back to model objects.
package org.litepal;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {
    private final String order;

    FluentQuery(String order) {
        this.order = order;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        Gson gson = new Gson();
        // Rows map to fields by column name through Gson, with every value read as a string,
        // whereas LitePal reads typed columns into fields.
        try (Cursor c = LitePal.open(modelClass).rawQuery("SELECT * FROM " + LitePal.table(modelClass) + " ORDER BY " + order, null)) {
            while (c.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.addProperty(c.getColumnName(i), c.getString(i));
                }
                result.add(gson.fromJson(row, modelClass));
            }
        }
        return result;
    }
}

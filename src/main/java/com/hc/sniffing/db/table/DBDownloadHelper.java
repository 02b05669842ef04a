package com.hc.sniffing.db.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.hc.sniffing.bean.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class DBDownloadHelper extends SQLiteOpenHelper {
    private static DBDownloadHelper instance;
    private final Gson gson = new Gson();

    private DBDownloadHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    public static void init(Context context) {
        instance = new DBDownloadHelper(context);
    }

    public static DBDownloadHelper getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (task_id TEXT PRIMARY KEY, status TEXT, info TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addOrUpdate(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("task_id", info.getTaskId());
        values.put("status", info.getStatus());
        values.put("info", gson.toJson(info));
        getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The finished tasks, or with complete false all the others; the latest changed first.
     */
    public List<DownloadInfo> query(boolean complete) {
        List<DownloadInfo> tasks = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("download", new String[]{"info"}, complete ? "status = ?" : "status != ?",
                new String[]{"complete"}, null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                tasks.add(gson.fromJson(c.getString(0), DownloadInfo.class));
            }
        }
        return tasks;
    }
}

/*
 * Stores the connected devices in a SQLite table keyed by address, in one shared manager. Every
 * call opens the database lazily through db(), which ties the helper to the application context. A
 * new connect writes the whole row, and later calls fill in the picture and equalizer. Reads go
 * through query, which turns each row into a DeviceBean in rowid order.
 */
package com.dalvovan.earpods.database.device;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dalvovan.earpods.bean.device.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/** The devices the app has connected, one row an address. */
public class DeviceDBManager {
    private static final String TABLE = "device";
    private static DeviceDBManager instance;
    /**
     * Holds the application context, so no activity is kept alive through this singleton.
     */
    private DeviceDBHelper helper;

    public static synchronized DeviceDBManager getInstance() {
        if (instance == null) {
            instance = new DeviceDBManager();
        }
        return instance;
    }

    /**
     * If it is handed a different application context, the old helper is closed before a new one
     * opens. The first getWritableDatabase call creates device.db and its table.
     */
    private synchronized SQLiteDatabase db(Context context) {
        if (helper == null || helper.context != context.getApplicationContext()) {
            if (helper != null) {
                helper.close();
            }
            helper = new DeviceDBHelper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    /** Stores the device, replacing the row of the same address. */
    public void insertDeviceDB(Context context, String address, String name, int type, int pid, int uid,
                               String imageUrl, String equalizer) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("name", name);
        values.put("type", type);
        values.put("pid", pid);
        values.put("uid", uid);
        values.put("image_url", imageUrl);
        values.put("equalizer", equalizer);
        // REPLACE deletes any row with this address before inserting, so every column takes the
        // passed values. A reconnect that passes empty strings therefore clears a stored picture
        // and equalizer.
        db(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Updates the picture and the equalizer of the address, each only when it is not empty. */
    public void updateDeviceUrlIfNotNull(Context context, String imageUrl, String equalizer, String address) {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(imageUrl)) {
            values.put("image_url", imageUrl);
        }
        if (!TextUtils.isEmpty(equalizer)) {
            values.put("equalizer", equalizer);
        }
        // When both values are empty there is nothing to write, so no update is run.
        if (values.size() > 0) {
            db(context).update(TABLE, values, "address = ?", new String[]{address});
        }
    }

    public String getDeviceImg(Context context, String address) {
        DeviceBean bean = getDeviceByAddress(context, address);
        // Returns the empty string only when the address has no row.
        return bean == null ? "" : bean.getImageUrl();
    }

    public DeviceBean getDeviceByAddress(Context context, String address) {
        // A null address is turned into the text "null" here, so it matches no real address
        // instead of being bound as null.
        List<DeviceBean> list = query(context, "address = ?", new String[]{String.valueOf(address)});
        // Address is the primary key, so the list holds at most one row.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DeviceBean> getDeviceBeanList(Context context) {
        return query(context, null, null);
    }

    private List<DeviceBean> query(Context context, String selection, String[] args) {
        List<DeviceBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = db(context).query(TABLE, null, selection, args, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                DeviceBean bean = new DeviceBean();
                bean.setDeviceAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
                bean.setAddressName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                bean.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                bean.setPid(cursor.getInt(cursor.getColumnIndexOrThrow("pid")));
                bean.setUid(cursor.getInt(cursor.getColumnIndexOrThrow("uid")));
                bean.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
                bean.setEqualizer(cursor.getString(cursor.getColumnIndexOrThrow("equalizer")));
                list.add(bean);
            }
        }
        return list;
    }

    private static class DeviceDBHelper extends SQLiteOpenHelper {
        final Context context;

        DeviceDBHelper(Context context) {
            // Version 1. onCreate runs only when the file does not exist yet.
            super(context, "device.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (address TEXT PRIMARY KEY, name TEXT, type INTEGER,"
                    + " pid INTEGER, uid INTEGER, image_url TEXT, equalizer TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

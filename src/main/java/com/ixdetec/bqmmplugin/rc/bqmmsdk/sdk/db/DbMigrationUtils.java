package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdetec.bqmmplugin.rc.baseframe.db.DbHelper;
import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableUtils;

import java.lang.reflect.Field;

/**
 * Schema steps for database upgrades: adds a bean's new columns to its existing table. A table
 * that does not exist yet is created with every column, so the upgrade's statements can run on it.
 */
public class DbMigrationUtils {

    public static void addColumns(SQLiteDatabase db, Class<?> clazz, String[] columns) {
        for (String column : columns) {
            addColumn(db, clazz, column);
        }
    }

    public static void addColumn(SQLiteDatabase db, Class<?> clazz, String column) {
        String table = TableUtils.getTableName(clazz);
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean tableExists = false;
        try {
            while (cursor.moveToNext()) {
                tableExists = true;
                if (column.equals(cursor.getString(cursor.getColumnIndex("name")))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        if (!tableExists) {
            DbHelper.createTable(db, clazz);
            return;
        }
        String type = "TEXT";
        for (Field field : DbHelper.columns(clazz)) {
            if (field.getName().equals(column)) {
                type = DbHelper.columnType(field.getType());
            }
        }
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\" " + type);
    }
}

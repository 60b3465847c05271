/*
 * Maps plain bean classes to SQLite tables by reflection and keeps one shared open database behind
 * the static create/getInstance pair. Every data operation first calls checkTable, which runs
 * createTable the first time a class is seen and records the class in checkedTables. Writes turn a
 * bean into ContentValues with toValues, and reads rebuild beans from a cursor in query.
 * columnType, toValues and readValue apply the same type mapping. An existing table changes only
 * through the DbUpdateListener handed to create.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small ORM over SQLite: one table per bean class (TableUtils.getTableName), one column per field,
 * "id" the INTEGER key. Tables are created on first use. The where/orderBy strings are SQL from
 * the caller.
 */
public class DbHelper {
    private static final String DB_NAME = "bqmm.db";
    private static DbHelper instance;

    private final SQLiteDatabase db;
    /**
     * Holds the classes whose CREATE TABLE IF NOT EXISTS has already run on this db. A new
     * DbHelper starts empty and checks each class again.
     */
    private final Set<Class<?>> checkedTables = new HashSet<>();

    private DbHelper(Context context, int version, final DbUpdateListener listener) {
        // onCreate is empty because no table exists up front; tables appear lazily in checkTable.
        // The application context is used, not the caller's.
        db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Without a listener, an upgrade only raises the stored version, and existing
                // tables get no new columns.
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    /**
     * 以指定版本打开数据库，版本升高时回调 listener
     */
    public static synchronized void create(Context context, int version, DbUpdateListener listener) {
        instance = new DbHelper(context, version, listener);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // Opens version 1 with no listener. A later create swaps in a new instance with its
            // own empty checkedTables.
            instance = new DbHelper(context, 1, null);
        }
        return instance;
    }

    public void save(Object entity) {
        checkTable(entity.getClass());
        // Passing "id" as the null-column hack lets a bean whose fields are all null still insert
        // a row. A null id is left out of the values, so SQLite assigns the next key, and that key
        // is not written back into the bean.
        db.insert(TableUtils.getTableName(entity.getClass()), "id", toValues(entity));
    }

    public void saveAll(List<?> entities) {
        // The whole list shares one transaction. If any save throws, endTransaction runs without
        // setTransactionSuccessful, and every insert of this call rolls back.
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void update(Object entity) {
        checkTable(entity.getClass());
        // Null fields are absent from the values, so their columns keep their stored content. The
        // row is chosen by the bean's current id.
        db.update(TableUtils.getTableName(entity.getClass()), toValues(entity), "id=?",
                new String[]{String.valueOf(getIdValue(entity))});
    }

    public void delete(Object entity) {
        checkTable(entity.getClass());
        db.delete(TableUtils.getTableName(entity.getClass()), "id=?", new String[]{String.valueOf(getIdValue(entity))});
    }

    public void deleteByWhere(Class<?> clazz, String where) {
        checkTable(clazz);
        // where is appended as raw SQL text: "guid='a'" gives DELETE FROM table WHERE guid='a'.
        db.execSQL("DELETE FROM " + TableUtils.getTableName(clazz) + " WHERE " + where);
    }

    /**
     * Deletes the first limit rows in the order findWithLimit reads them.
     */
    public void deleteWithLimit(Class<?> clazz, int limit) {
        checkTable(clazz);
        String table = TableUtils.getTableName(clazz);
        // The subquery picks the lowest ids, matching the ORDER BY id in findWithLimit. With rows
        // 3, 5 and 9 and a limit of 2, rows 3 and 5 are deleted.
        db.execSQL("DELETE FROM " + table + " WHERE id IN (SELECT id FROM " + table + " ORDER BY id LIMIT ?)",
                new Object[]{limit});
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, "SELECT * FROM " + TableUtils.getTableName(clazz), null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
        return query(clazz, "SELECT * FROM " + TableUtils.getTableName(clazz) + " WHERE " + where, null);
    }

    public <T> List<T> findAllOrderBy(Class<T> clazz, String orderBy) {
        return query(clazz, "SELECT * FROM " + TableUtils.getTableName(clazz) + " ORDER BY " + orderBy, null);
    }

    public <T> List<T> findWithLimit(Class<T> clazz, int limit) {
        return query(clazz, "SELECT * FROM " + TableUtils.getTableName(clazz) + " ORDER BY id LIMIT ?",
                new String[]{String.valueOf(limit)});
    }

    public long count(Class<?> clazz) {
        checkTable(clazz);
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TableUtils.getTableName(clazz), null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        // The table is ensured first, so querying a class that was never saved returns an empty
        // list instead of failing on a missing table.
        checkTable(clazz);
        List<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor. A failure here or in field.set
                // becomes an IllegalStateException.
                T entity = clazz.newInstance();
                for (Field field : columns(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column absent from the result (index -1) or holding NULL leaves the field
                    // at its constructor value.
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, readValue(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void checkTable(Class<?> clazz) {
        if (checkedTables.contains(clazz)) {
            return;
        }
        createTable(db, clazz);
        // The class is marked only after createTable returns, so a failed CREATE is tried again on
        // the next call.
        checkedTables.add(clazz);
    }

    /**
     * Creates the bean's table with all its columns unless it exists.
     */
    public static void createTable(SQLiteDatabase db, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(TableUtils.getTableName(clazz)).append(" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(clazz)) {
            if (!field.getName().equals("id")) {
                sql.append(", \"").append(field.getName()).append("\" ").append(columnType(field.getType()));
            }
        }
        db.execSQL(sql.append(")").toString());
    }

    /**
     * The persisted fields of a bean: its own non-static, non-transient fields.
     */
    public static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields covers only the class itself, so inherited fields get no column.
        for (Field field : clazz.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                continue;
            }
            // Access is opened here once, and both reads and writes use it on private fields.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    public static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            // Booleans share INTEGER with the whole numbers. toValues stores them as 1 or 0, and
            // readValue treats any nonzero value as true.
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                // Skipping null leaves the column NULL on insert and untouched on update.
                if (value == null) {
                    continue;
                }
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer || value instanceof Short) {
                    values.put(field.getName(), ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object getIdValue(Object entity) {
        try {
            // Only the bean's own class is searched. A bean without an id field makes update and
            // delete throw IllegalStateException.
            Field field = entity.getClass().getDeclaredField("id");
            field.setAccessible(true);
            return field.get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return cursor.getString(index);
    }

    /**
     * 数据库版本升级回调
     */
    public interface DbUpdateListener {
        /**
         * Runs inside getWritableDatabase when the stored version is lower than the one given to
         * create. db is the database being upgraded.
         */
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}

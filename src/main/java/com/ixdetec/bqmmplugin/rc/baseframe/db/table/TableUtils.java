package com.ixdetec.bqmmplugin.rc.baseframe.db.table;

/**
 * Table names of the bean classes: one table per class, named after the class.
 */
public class TableUtils {

    public static String getTableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }
}

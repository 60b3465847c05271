/*
 * Doubles each single quote so a string can sit inside a quoted SQL literal.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.utils;

public class StringUtils {

    /**
     * 单引号转义，用于拼进 SQL 的字符串值
     */
    public static String replaceSinglemark(String str) {
        return str.replace("'", "''");
    }
}

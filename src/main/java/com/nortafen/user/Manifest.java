/*
 * Holds permission names as string constants: four under the app's own package namespace and one
 * platform permission, for code that needs these names.
 */
package com.nortafen.user;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.nortafen.user.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.nortafen.user.push.permission.MESSAGE";
        public static final String JPUSH_MESSAGE = "com.nortafen.user.permission.JPUSH_MESSAGE";
        public static final String C2D_MESSAGE = "com.nortafen.user.permission.C2D_MESSAGE";
        public static final String WRITE_APN_SETTINGS = "android.permission.WRITE_APN_SETTINGS";
    }
}

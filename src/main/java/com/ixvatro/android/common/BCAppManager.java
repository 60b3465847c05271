package com.ixvatro.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Starts screens with their data in the "Data" extra and keeps the BaseActivity screens for
 * AppExit.
 */
public class BCAppManager {
    private static final BCAppManager INSTANCE = new BCAppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static BCAppManager getAppManager() {
        return INSTANCE;
    }

    /**
     * Starts cls with FLAG_ACTIVITY_CLEAR_TOP; obj (Serializable, may be null) goes in "Data"; a
     * requestCode other than -1 starts it for a result.
     */
    public static void startActivity(Activity activity, Class cls, Object obj, int requestCode) {
        Intent intent = intent(activity, cls, obj);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(activity, intent, requestCode);
    }

    /**
     * As startActivity, without flags.
     */
    public static void startActivity2(Activity activity, Class cls, Object obj, int requestCode) {
        start(activity, intent(activity, cls, obj), requestCode);
    }

    private static Intent intent(Context context, Class cls, Object obj) {
        Intent intent = new Intent(context, cls);
        if (obj != null) {
            intent.putExtra("Data", (Serializable) obj);
        }
        return intent;
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every kept screen and the given one, then ends the process.
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

/*
 * Keeps a single process-wide list of CommonActivity pages; entries stay until removeActivity is
 * called with the same object.
 */
package com.nortafen.user.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面
 */
public class ActivityUtil {
    private static ActivityUtil instance;
    private final List<CommonActivity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(CommonActivity activity) {
        // The same page can be added twice; removeActivity then drops only one occurrence per
        // call.
        activities.add(activity);
    }

    public void removeActivity(CommonActivity activity) {
        activities.remove(activity);
    }
}

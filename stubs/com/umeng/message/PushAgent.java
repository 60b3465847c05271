// Stand-in for the Umeng push agent. There is no push service here: onAppStart does nothing and
// an alias is recorded locally and reported as added.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent sInstance;

    private final Map<String, String> mAliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent();
        return sInstance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        mAliases.put(aliasType, alias);
        if (callBack != null) callBack.onMessage(true, "");
    }
}

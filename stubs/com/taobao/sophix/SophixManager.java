// Stand-in for the Aliyun Sophix hot-fix manager: there is no patch server, so no patch is found.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager sInstance = new SophixManager();

    public static SophixManager getInstance() {
        return sInstance;
    }

    public void queryAndLoadNewPatch() {
    }
}

// Stand-in for one Umeng share-board entry (a platform or a custom button).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String keyword, String showWord, SHARE_MEDIA platform) {
        mKeyword = keyword;
        mShowWord = showWord;
        mPlatform = platform;
    }
}

/*
 * Reuses the fans screen with the title 关注 and an InteractionFollowPresentImpl, which gets the
 * "Data" user id that FansListActivity sets before createPresent runs.
 */
package com.ixvatro.android.circle;

import com.ixvatro.android.circle.present.Impl.InteractionFollowPresentImpl;
import com.ixvatro.android.circle.present.InteractionFansPresent;

/**
 * 关注列表（Data = 用户 id），长按取消关注
 */
public class FollowListActivity extends FansListActivity {

    @Override
    protected String getTitleText() {
        return "关注";
    }

    @Override
    protected InteractionFansPresent createPresent() {
        return new InteractionFollowPresentImpl(mFansView, mFansView.getUserId());
    }
}

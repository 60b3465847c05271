/*
 * Shows a list of users for the user id taken from the "Data" extra. onCreate stores that id and
 * builds the presenter through the overridable createPresent. It then attaches the recycler view,
 * wires pull-to-refresh to refresh, and calls onStart. The presenter reaches the screen only
 * through mFansView, which reports the id, opens a user's page on tap, and drives the refresh
 * spinner and messages.
 */
package com.ixvatro.android.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionCommonActivity;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.present.Impl.InteractionFansPresentImpl;
import com.ixvatro.android.circle.present.InteractionFansPresent;
import com.ixvatro.android.circle.view.InteractionFansView;

/**
 * 粉丝列表（Data = 用户 id）
 */
public class FansListActivity extends InteractionCommonActivity {
    protected SwipeRefreshLayout mRefreshLayout;
    protected InteractionFansPresent mPresent;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_fans_list);
        // A missing extra leaves mUserId null, and getUserId then returns null.
        mUserId = (String) getIntent().getSerializableExtra("Data");
        ((TextView) findViewById(R.id.title)).setText(getTitleText());
        mRefreshLayout = findViewById(R.id.interaction_content_refresh);
        RecyclerView rvList = findViewById(R.id.interaction_content_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Must come after mUserId is set, because the createPresent in FollowListActivity reads
        // the id from mFansView right away.
        mPresent = createPresent();
        mPresent.attachRecyclerView(rvList);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresent.refresh();
            }
        });
        // Called only after the recycler view and the refresh listener are in place.
        mPresent.onStart();
    }

    protected String getTitleText() {
        return "粉丝";
    }

    protected InteractionFansPresent createPresent() {
        return new InteractionFansPresentImpl(mFansView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    /**
     * The list's view (not the activity itself: Context has a hidden getUserId() of its own).
     */
    protected final InteractionFansView mFansView = new InteractionFansView() {
        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public Activity getCurrentActivity() {
            return FansListActivity.this;
        }

        /**
         * 进入该用户的主页（自己则进我的主页）
         */
        @Override
        public void startAty(InteractionFansData data) {
            // A row without a host user id does nothing on tap.
            if (TextUtils.isEmpty(data.hostUserId)) {
                return;
            }
            // The current user's own row opens InteractionInfoActivity, and any other row opens
            // InteractionOtherInfoActivity. Both get the flag and the id as extras.
            boolean isOneself = data.hostUserId.equals(InteractionConfig.getInstance().getUser().id);
            Intent intent = new Intent(FansListActivity.this, isOneself ? InteractionInfoActivity.class : InteractionOtherInfoActivity.class);
            intent.putExtra("action_interaction_is_oneself", isOneself);
            intent.putExtra("action_interaction_user_id", data.hostUserId);
            startActivity(intent);
        }

        @Override
        public void showProgressBar() {
            // Progress is shown as the pull-to-refresh spinner rather than a separate bar.
            mRefreshLayout.setRefreshing(true);
        }

        @Override
        public void hideProgressBar() {
            mRefreshLayout.setRefreshing(false);
        }

        @Override
        public void showMsg(String msg) {
            showMessage(msg);
        }
    };
}

/*
 * Shows the friends-circle tab of the feed: it builds a pull-to-refresh list once, gives the
 * RecyclerView to an InteractionContentPresentImpl labelled with the tab name, and then serves as
 * that presenter's view. Post taps either post goods or company events on the default EventBus or
 * open the detail activity, and profile taps open the own or other profile activity depending on
 * the logged-in user's id. Shop requests are ignored on this tab.
 */
package com.ixvatro.android.circle.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvatro.android.circle.InteractionDetailActivity;
import com.ixvatro.android.circle.InteractionInfoActivity;
import com.ixvatro.android.circle.InteractionOtherInfoActivity;
import com.ixvatro.android.circle.R;
import com.ixvatro.android.circle.adapter.VerticalDividerDecoration;
import com.ixvatro.android.circle.common.InteractionCommonFragment;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.present.Impl.InteractionContentPresentImpl;
import com.ixvatro.android.circle.present.InteractionContentPresent;
import com.ixvatro.android.circle.view.InteractionContentView;
import com.ixvatro.android.common.BaseEventData;

import org.greenrobot.eventbus.EventBus;

public class CircleOfFriendsFragment extends InteractionCommonFragment implements SwipeRefreshLayout.OnRefreshListener,
        InteractionContentView {

    LinearLayout nodata;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView rvList;

    /**
     * Built in initView and kept for the fragment's life; onRefresh assumes initView has already
     * run.
     */
    private InteractionContentPresent mPresent;
    /**
     * Cached root view, so returning to this tab reuses the same list and presenter instead of
     * rebuilding them.
     */
    private View view;

    @Override
    public String getType() {
        return "好友圈";
    }

    @Override
    public int getTypeId() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            initView(inflater);
        } else {
            // The cached view may still sit in its previous container; it has to be detached,
            // because Android throws when a view with a parent is added to another.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated with a null parent, which the lint suppression covers; the root's layout
        // attributes in the XML are therefore ignored here.
        view = inflater.inflate(R.layout.interaction_fragment_content, null);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.interaction_content_refresh);
        rvList = (RecyclerView) view.findViewById(R.id.interaction_content_rv_list);
        mRefreshLayout.setColorSchemeResources(R.color.interaction_main_color);
        mRefreshLayout.setOnRefreshListener(this);
        rvList.addItemDecoration(new VerticalDividerDecoration(ContextCompat.getColor(getContext(), R.color.interaction_layout_background)));
        // onStart is called only after attachRecyclerView, so the presenter already holds the list
        // when it starts.
        mPresent = new InteractionContentPresentImpl(this, -1, "好友圈");
        mPresent.attachRecyclerView(rvList);
        mPresent.onStart();
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    public void gotoDetail(InteractionListData mInfo) {
        // GOODS and COMPANY shares send their shareLink as an EventBus event, and any other share
        // type opens InteractionDetailActivity with the post id.
        switch (mInfo.shareTypeEnum) {
            case "GOODS":
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_GOODS_ID.ordinal(), mInfo.shareLink));
                break;
            case "COMPANY":
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_COMPANY_ID.ordinal(), mInfo.shareLink));
                break;
            default:
                Intent intent = new Intent(getActivity(), InteractionDetailActivity.class);
                intent.putExtra("action_interaction_id", mInfo.id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void gotoInfo(boolean isOneself, String userId) {
        if (TextUtils.isEmpty(userId)) { //都没的话直接就退出了
            return;
        }
        // Whatever isOneself says, the target activity is picked by comparing userId with the user
        // held in InteractionConfig.
        if (userId.equals(InteractionConfig.getInstance().getUser().id)) {
            Intent i = new Intent(getActivity(), InteractionInfoActivity.class);
            i.putExtra("action_interaction_is_oneself", true);
            i.putExtra("action_interaction_user_id", userId);
            startActivity(i);
        } else {
            Intent j = new Intent(getActivity(), InteractionOtherInfoActivity.class);
            j.putExtra("action_interaction_is_oneself", false);
            j.putExtra("action_interaction_user_id", userId);
            startActivity(j);
        }
    }

    /**
     * Left empty, so a shop request from the presenter has no effect on this tab.
     */
    @Override
    public void gotoShop(InteractionListData mInfo) {

    }

    @Override
    public void setNodataVisibility(int visibility) {
        // VISIBLE shows the empty state and hides the list, and any other value does the reverse,
        // so only one of the two is shown at a time.
        if (visibility == View.VISIBLE) {
            nodata.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showProgressBar() {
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

    @Override
    public String getUserId() {
        return null;
    }
}

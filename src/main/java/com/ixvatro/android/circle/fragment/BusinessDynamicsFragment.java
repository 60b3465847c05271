/*
 * Shows the merchant-posts tab of the feed: it builds a pull-to-refresh list once, hands the
 * RecyclerView to an InteractionContentPresentImpl, then acts as that presenter's view by
 * switching between the list and an empty state, driving the refresh spinner and turning taps into
 * navigation. Goods, company and shop taps are not opened here but posted on the default EventBus
 * as BaseEventData keyed by an InteractionFlag.Event ordinal. Opening a profile picks the
 * own-profile or other-profile activity by comparing ids with the configured user.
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
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionCommonFragment;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionListData;
import com.ixvatro.android.circle.present.Impl.InteractionContentPresentImpl;
import com.ixvatro.android.circle.present.InteractionContentPresent;
import com.ixvatro.android.circle.view.InteractionContentView;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;

import org.greenrobot.eventbus.EventBus;

public class BusinessDynamicsFragment extends InteractionCommonFragment implements SwipeRefreshLayout.OnRefreshListener,
        InteractionContentView {

    LinearLayout nodata;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView rvList;

    /**
     * Created in initView and kept for the fragment's life; onRefresh relies on initView having
     * run first.
     */
    private InteractionContentPresent mPresent;
    /**
     * Root view cached across onCreateView calls, so the list and presenter are built only once.
     */
    private View view;

    @Override
    public String getType() {
        return "商家动态";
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
            // A cached view still attached to an old container must be removed first, since
            // Android throws when a view that already has a parent is added to another.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated without a parent, hence the lint suppression; the root's layout attributes in
        // the XML are ignored at inflation.
        view = inflater.inflate(R.layout.interaction_fragment_content, null);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.interaction_content_refresh);
        rvList = (RecyclerView) view.findViewById(R.id.interaction_content_rv_list);
        mRefreshLayout.setColorSchemeResources(R.color.interaction_main_color);
        mRefreshLayout.setOnRefreshListener(this);
        rvList.addItemDecoration(new VerticalDividerDecoration(ContextCompat.getColor(getContext(), R.color.interaction_layout_background)));
        // The presenter gets this fragment as its view, -1 and the tab label; onStart is called
        // last, after the RecyclerView is attached to it.
        mPresent = new InteractionContentPresentImpl(this, -1, "商家动态");
        mPresent.attachRecyclerView(rvList);
        mPresent.onStart();
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    public void gotoDetail(InteractionListData mInfo) {
        // GOODS and COMPANY shares pass their shareLink to an EventBus subscriber, and every other
        // share type opens InteractionDetailActivity with the post id.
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
        // The isOneself argument is not consulted; the activity is chosen only by whether userId
        // matches the logged-in user from InteractionConfig.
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

    @Override
    public void gotoShop(InteractionListData mInfo) {
        // Looks up the shop id from the post author's id asynchronously; only the success callback
        // posts INTERACTION_SHOP_ID, so a failed lookup posts nothing from here.
        InteractionAPIWrapper.getInstance().getBusinessId(mInfo.hostUserId)
                .compose(HttpSubscriber.applySchedulers(getActivity()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<String>() {
                    @Override
                    public void success(String businessId) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_SHOP_ID.ordinal(), businessId));
                    }
                }));
    }

    @Override
    public void setNodataVisibility(int visibility) {
        // Any value other than VISIBLE, such as GONE or INVISIBLE, shows the list, so exactly one
        // of the two views is visible at a time.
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

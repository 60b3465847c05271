/*
 * Builds the discovery page: a row of shortcut labels on top, and below it a tabbed pager with two
 * list fragments. onCreateView inflates and wires everything only once and reuses the cached view
 * afterwards. Each shortcut tap goes to onShortcut, which either posts an EventBus event for the
 * host, starts an activity, or asks for login. While the fragment exists it is subscribed to
 * EventBus, and a list-refresh event reloads whichever page currently has a view.
 */
package com.ixvatro.android.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionCommonFragment;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.fragment.BusinessDynamicsFragment;
import com.ixvatro.android.circle.fragment.CircleOfFriendsFragment;
import com.ixvatro.android.common.BaseEventData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页：上方快捷入口（宿主处理的服务、红包动态、我的主页、分享、换背景、发布），下方好友圈 / 商家动态两个列表
 */
public class InteractionFragment extends InteractionCommonFragment {
    /**
     * 前五个入口是 INTERACTION_CIRCLE_SERVICE 的 0-4
     */
    private static final String[] SHORTCUTS = {"生活服务", "闲置", "酒店", "会议", "休闲娱乐", "红包动态", "我的主页", "分享", "换背景", "发布"};

    /**
     * Root view cached across onCreateView calls, so the pager and shortcuts are built only on the
     * first call.
     */
    private View view;
    /**
     * Created once with this fragment and handed back by the adapter every time; onEvent casts by
     * index, so position 0 must stay CircleOfFriendsFragment and position 1
     * BusinessDynamicsFragment.
     */
    private final Fragment[] mFragments = {new CircleOfFriendsFragment(), new BusinessDynamicsFragment()};
    private final String[] mTitles = {"好友圈", "商家动态"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later calls the cached view may still be attached to its old container, and a view
        // can have only one parent, so it is detached before being returned again.
        if (view == null) {
            view = inflater.inflate(R.layout.interaction_fragment_main, container, false);
            initShortcuts((LinearLayout) view.findViewById(R.id.interaction_ll_shortcut));
            ViewPager viewPager = view.findViewById(R.id.interaction_info_viewPager);
            TabLayout tabLayout = view.findViewById(R.id.interaction_tab_layout);
            // The pages are child fragments, so their lifecycle follows this fragment rather than
            // the activity.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments[position];
                }

                @Override
                public int getCount() {
                    return mFragments.length;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitles[position];
                }
            });
            // Tabs are created from the adapter, with their labels taken from getPageTitle, that
            // is, from mTitles.
            tabLayout.setupWithViewPager(viewPager);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    private void initShortcuts(LinearLayout layout) {
        // Each label gets its own listener, and the loop index is copied into a final local for
        // the anonymous class.
        for (int i = 0; i < SHORTCUTS.length; i++) {
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(SHORTCUTS[i]);
            textView.setGravity(Gravity.CENTER);
            // Converts 8dp to pixels; for example, a density of 2.0 gives 16px on each side.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShortcut(index);
                }
            });
            layout.addView(textView);
        }
    }

    /**
     * The order of the branches matters. Indices 0-4, 5 and 7 are handled before the login check,
     * so they work for a user whose id is "0". Only 6, 8 and 9 reach the check. For example, index
     * 6 with id "0" posts a login event instead of opening the profile. The final else branch
     * handles index 9.
     */
    private void onShortcut(int index) {
        String userId = InteractionConfig.getInstance().getUser().id;
        if (index <= 4) {
            // The event key is the enum ordinal, and the value is the shortcut index 0-4, which
            // tells the host which service was chosen.
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_CIRCLE_SERVICE.ordinal(), index));
        } else if (index == 5) {
            startActivity(new Intent(getActivity(), InteractionRedListActivity.class));
        } else if (index == 7) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_SHARE.ordinal(), ""));
        } else if ("0".equals(userId)) {
            // 我的主页、换背景、发布需要登录
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LOGIN.ordinal(), ""));
        } else if (index == 6) {
            Intent intent = new Intent(getActivity(), InteractionInfoActivity.class);
            intent.putExtra("action_interaction_is_oneself", true);
            intent.putExtra("action_interaction_user_id", userId);
            startActivity(intent);
        } else if (index == 8) {
            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_BACKGROUND.ordinal(), ""));
        } else {
            startActivity(new Intent(getActivity(), InteractionPublishActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the fragment, even while its view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 别处点赞、删除、评论后刷新两个列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventData data) {
        // Every other event key is ignored.
        if (data.key != InteractionFlag.Event.INTERACTION_LIST_REFRESH) {
            return;
        }
        // A page whose view is null has not been created yet, or has been torn down, so it is not
        // refreshed.
        if (mFragments[0].getView() != null) {
            ((CircleOfFriendsFragment) mFragments[0]).onRefresh();
        }
        if (mFragments[1].getView() != null) {
            ((BusinessDynamicsFragment) mFragments[1]).onRefresh();
        }
    }
}

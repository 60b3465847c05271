/*
 * Shows a tabbed screen with two pages, chat and contacts, in a ViewPager linked to a TabLayout.
 * The root view is inflated and bound once, kept in a field, and returned again on later
 * onCreateView calls, so the child fragments and adapter are set up only on the first creation.
 */
package com.nortafen.user.friend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.friend.book.BookFragment;
import com.nortafen.user.friend.chat.ChatFragment;
import com.nortafen.user.order.fragment.ViewPagerAdapter;
import com.nortafen.user.utils.TabUtils;

import java.util.ArrayList;

public class FriendFragment extends CommonFragment {
    @BindView(R.id.friend_join)
    TabLayout mTabLayout;
    @BindView(R.id.friend_vp)
    ViewPager mViewPager;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View can have only one parent, so a cached view still attached to the previous
        // container is detached before being returned; otherwise adding it again would throw.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    /**
     * 初始化界面
     *
     * @param inflater
     */
    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_friend, null);
        ButterKnife.bind(this, view);
        initMagicIndicator();
    }

    /**
     * 聊天与通讯录的mViewPager展示
     */
    private void initMagicIndicator() {
        ArrayList<String> mDataList = new ArrayList<>();
        mDataList.add("聊天");
        mDataList.add("通讯录");

        // Titles and fragments are passed as two parallel lists in matching order: chat first,
        // contacts second.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new ChatFragment());
        list.add(new BookFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), mDataList, list);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The indicator call is posted so it runs later from the message queue, after
        // setupWithViewPager has created the tabs.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(mTabLayout, 50, 50, 0);
            }
        });
    }
}

/*
 * Feeds a three-page tab pager. getItem builds the fragment for a position and getPageTitle gives
 * its tab label, so both switches and getCount must stay in step when pages are added or
 * reordered.
 */
package com.nortafen.user.treasure.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortafen.user.treasure.MakeKnowFragment;
import com.nortafen.user.treasure.OldMakeKnowFragment;
import com.nortafen.user.treasure.PeopleHotFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a new fragment only when it holds none for that position
        // yet. An unknown position falls back to the first page's fragment.
        switch (position) {
            case 0:
                return PeopleHotFragment.newInstance();
            case 1:
                return MakeKnowFragment.newInstance();
            case 2:
                return OldMakeKnowFragment.newInstance();
            default:
                return PeopleHotFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "人气推荐";
            case 1:
                return "拼手气揭晓";
            case 2:
                return "往期揭晓";
            default:
                // Out-of-range positions get an empty title rather than null.
                return "";
        }
    }
}

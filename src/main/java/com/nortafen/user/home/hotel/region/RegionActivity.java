/*
 * Shows the sub-regions of the current city as an alphabetical list with a letter side bar, and
 * returns the choice through EventBus. onCreate takes the cached location, and getRegion requests
 * the regions whose parent is that city. On success the list is sorted by initials and handed to
 * initData, which builds the adapter and wires the side bar. A tap posts the region's name, then
 * its id, and closes the screen.
 */
package com.nortafen.user.home.hotel.region;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.BCSideBar;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.hotel.region.adapter.RegionAdapter;
import com.nortafen.user.home.hotel.region.entity.RegionData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegionActivity extends CommonActivity implements BCSideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.region_rv_list) RecyclerView rvList;
    @BindView(R.id.region_side_bar) BCSideBar mSideBar;

    private RegionAdapter mAdapter;
    /**
     * Starts as a fresh instance so getRegion always has an object to read cityId from, even when
     * no location is cached.
     */
    private AMapLocationData mLocationData = new AMapLocationData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        ButterKnife.bind(this);
        if (AppDiskCache.getLocation() != null) {
            mLocationData = AppDiskCache.getLocation();
        }
        getRegion();
    }


    /**
     * Sends the city id as "parentId". The result is delivered through the schedulers applied by
     * HttpSubscriber, and the error listener does nothing with the failure.
     */
    private void getRegion() {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", mLocationData.cityId);
        APIWrapper.getInstance()
                .getcartypeList(map)
                .compose(HttpSubscriber.<List<RegionData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<RegionData>>() {
                    @Override
                    public void success(List<RegionData> list) {
                        // The list is sorted in place by RegionData.compareTo, which compares
                        // initials. Sorting puts equal initials next to each other, and both the
                        // adapter's letter headers and the side bar search depend on that.
                        Collections.sort(list);
                        initData(list);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {

                    }
                })
        );
    }

    private void initData(final List<RegionData> list) {
        mAdapter = new RegionAdapter(this, list);
        mAdapter.setOnItemDetailClickListener(new RegionAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int position) {
                // The adapter copied this same list in the same order, so a clicked position
                // indexes the same element here.
                String id = list.get(position).id;
                String name = list.get(position).name;
                // The name is posted before the id, so subscribers on the posting thread get them
                // in that order, before finish closes the screen.
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.CAR_SELECT_NAME.ordinal(), name));
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.CAR_SELECT_ID.ordinal(), id));
                finish();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // The side bar listener is set only here, after mAdapter is assigned, so
        // onTouchingLetterChanged always has an adapter to search.
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position;

        //该字母首次出现的位置
        for (RegionData data : mAdapter.getList()) {
            // The match ignores case, so "b" matches initials "B", and only the first match is
            // used. For initials [A, A, B], touching "B" scrolls position 2 to the top with zero
            // offset. If no letter matches, nothing scrolls.
            if (data.initials.equalsIgnoreCase(s)) {
                // RegionData does not override equals, so indexOf matches by identity and returns
                // this element's own index.
                position = mAdapter.getList().indexOf(data);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                return;
            }
        }
    }


}

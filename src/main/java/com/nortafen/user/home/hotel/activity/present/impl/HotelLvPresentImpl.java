/*
 * Presents a paged list of entries on a RecyclerView for the HotelLvView screen. Results from
 * HotelLvInteraction replace or extend the adapter's data. onStart loads the current page, refresh
 * reloads page one, and reaching the bottom of the list requests the next page. All three share
 * nowPage, isRefresh and isLoadingMore. The reply's success or error callback then reads those
 * fields to decide whether to replace or append and whether to roll back the page. Each request
 * sends the view's type id and key, the cached city and coordinates, the cached user id, and the
 * view's hotel id as the area id.
 */
package com.nortafen.user.home.hotel.activity.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.hotel.activity.adapter.HotelLvAdapter;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.home.hotel.activity.model.HotelLvInteraction;
import com.nortafen.user.home.hotel.activity.model.impl.HotelLvInteractionImpl;
import com.nortafen.user.home.hotel.activity.present.HotelLvPresent;
import com.nortafen.user.home.hotel.activity.view.HotelLvView;
import com.nortafen.user.login.entity.LoginData;

import java.util.List;

public class HotelLvPresentImpl implements HotelLvPresent,
        IBaseInteraction.BaseListener<List<HotelLvData>>, HotelLvAdapter.onItemClickListener {

    private HotelLvAdapter mAdapter;
    private HotelLvInteraction mInteraction;
    private HotelLvView mView;
    /**
     * The 1-based page number of the last page requested. It is raised before a load-more and
     * lowered again if that load fails.
     */
    private int nowPage = 1;
    /**
     * Read by success: true replaces the adapter data, false appends to it.
     */
    private boolean isRefresh = true;
    /**
     * True while a load-more request is waiting for its reply.
     */
    private boolean isLoadingMore = false;
    /**
     * The empty defaults stay in place when nothing is cached, so fields read from them later come
     * from new instances.
     */
    private AMapLocationData locationData = new AMapLocationData();
    private LoginData mLoginData = new LoginData();

    public HotelLvPresentImpl(HotelLvView view) {
        mView = view;
        mAdapter = new HotelLvAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this );
        mInteraction = new HotelLvInteractionImpl();
        if (AppDiskCache.getLogin() != null ){
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null ){
            locationData = AppDiskCache.getLocation();
        }
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        // A hotel id of "0" is sent as area "0", and any other hotel id is sent as the area id.
        // isRefresh is not set here and keeps its current value, which is true on first start.
        if (mView.getHotelId().equals("0")){
            mInteraction.getWaiterList(mView.getTypeId() ,mView.getKey() ,locationData.cityId ,"0" , locationData.lat, locationData.log , String.valueOf(mLoginData.userId), nowPage , this);

        }else {
            mInteraction.getWaiterList(mView.getTypeId() ,mView.getKey(),locationData.cityId ,mView.getHotelId() , locationData.lat,locationData.log , String.valueOf(mLoginData.userId) , nowPage , this);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<HotelLvData> data) {
        // The flag is cleared on every reply, so the next bottom scroll can page again.
        isLoadingMore = false;
        mView.hideProgressBar();
        if (isRefresh){
            mAdapter.setData(data);
        }else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void error(String msg) {
        // This rolls back a failed load-more so that the next scroll asks for the same page again.
        // For example, if page 3 fails, nowPage returns to 2 and the next scroll raises it to 3
        // again. A failed refresh leaves it at 1.
        if (!isRefresh && nowPage > 1) {
            nowPage--;
        }
        isLoadingMore = false;
        mView.hideProgressBar();
        mView.showMsg(msg);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)){
                    // A count that is a multiple of 10 is taken to mean the last page was full.
                    // With 20 items, page 3 is requested, while 25 items stop paging. An empty
                    // list also passes, because 0 % 10 is 0. isLoadingMore stops the repeated
                    // onScrolled calls at the bottom from sending duplicate requests.
                    if (mAdapter.getItemCount()%10 ==0 && !isLoadingMore){
                        // isRefresh is set before the request so that the reply appends instead of
                        // replacing.
                        isRefresh =false;
                        isLoadingMore = true;
                        nowPage++;
                        mView.showProgressBar();
                        if (mView.getHotelId().equals("0")) {
                            mInteraction.getWaiterList(mView.getTypeId(), mView.getKey(), locationData.cityId, "0", locationData.lat, locationData.log, String.valueOf(mLoginData.userId), nowPage, HotelLvPresentImpl.this);
                        } else {
                            mInteraction.getWaiterList(mView.getTypeId(), mView.getKey(), locationData.cityId, mView.getHotelId(), locationData.lat, locationData.log, String.valueOf(mLoginData.userId), nowPage, HotelLvPresentImpl.this);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        // This resets paging so that the reply replaces the adapter data with page one.
        nowPage=1;
        isRefresh =true;
        if (mView.getHotelId().equals("0")) {
            mInteraction.getWaiterList(mView.getTypeId(), mView.getKey(), locationData.cityId, "0", locationData.lat, locationData.log, String.valueOf(mLoginData.userId), nowPage, HotelLvPresentImpl.this);
        } else {
            mInteraction.getWaiterList(mView.getTypeId(), mView.getKey(), locationData.cityId, mView.getHotelId(), locationData.lat, locationData.log, String.valueOf(mLoginData.userId), nowPage, HotelLvPresentImpl.this);
        }
    }

    @Override
    public void OnClick(HotelLvData bean) {
        // Only the entry's id is passed to the view for opening the detail screen.
        mView.startToDetailActivity(bean.id);

    }
}

/*
 * Shows a three-column grid of service categories and opens the next screen when one is tapped.
 * onCreate inflates the layout and binds the RecyclerView. It then calls initView, which creates
 * the adapter, before initData requests the category list, so the adapter already exists when the
 * asynchronous success callback fills it. The fetched list gets one fixed local entry in front,
 * and request errors are shown as a message.
 */
package com.nortafen.user.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.fragment.adapter.ServiceAdapter;
import com.nortafen.user.home.fragment.entity.ServiceData;
import com.nortafen.user.home.hotel.activity.HotelLvActivity;
import com.nortafen.user.idle.lv.IdleLvActivity;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.RecycleGridDivider;
import com.nortafen.user.utils.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceActivity extends CommonActivity {
    @BindView(R.id.service_recycle)
    RecyclerView recyclerView;
    private ServiceAdapter mServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        // Binding has to come before initView, which uses recyclerView straight away.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Request parameters: isHome is "1" and only page 1 is requested, with no paging logic
        // here.
        Map<String, String> data = new HashMap<>();
        data.put("isHome", "1");
        data.put("nowPage",String.valueOf(1));
        APIWrapper.getInstance().getWaiterType(data)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<List<ServiceData>>() {
                    @Override
                    public void success(List<ServiceData> serviceDatas) {
                        // A new list is built so the fixed entry always sits at position 0, ahead
                        // of the server's items; an empty server reply still leaves that single
                        // entry.
                        List<ServiceData> data = new ArrayList<>();
                        data.add(new ServiceData("闲置物品", ""));
                        data.addAll(serviceDatas);
                        mServiceAdapter.setData(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the exception's message text is shown to the user.
                        showMessage(e.getMessage());
                    }
                }));


    }

    /**
     * 初始化view
     */
    private void initView() {

        // Three columns, matching the span count passed to the spacing decoration below.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this, 3);

        GridSpacingItemDecoration mGridSpacingItemDecoration = new GridSpacingItemDecoration(3, CommonUtils.dip2px(this, 2), false);

        // The divider is one cm_height1 wide in each direction, coloured cm_layout_bg2, with the
        // last line turned off.
        RecycleGridDivider itemDecoration = new RecycleGridDivider.Builder(this)
                .setColorResource(R.color.cm_layout_bg2)
                .setHorizontalSpan(R.dimen.cm_height1)
                .setVerticalSpan(R.dimen.cm_height1)
                .setShowLastLine(false)
                .build();
        // Created here so it exists before initData's callback calls setData on it.
        mServiceAdapter = new ServiceAdapter(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mServiceAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        mServiceAdapter.setOnItemClickListener(new ServiceAdapter.onItemClickListener() {
            @Override
            public void OnClick(ServiceData serviceData) {
                // Routing matches on the display name, so any item whose waiterName equals this
                // label opens IdleLvActivity; every other item opens HotelLvActivity and is passed
                // its id.
                if (serviceData.waiterName.equals("闲置物品")){
                    startAct(ServiceActivity.this, IdleLvActivity.class);
                }else {
                    startAct(ServiceActivity.this, HotelLvActivity.class, serviceData.id);
                }
            }

            // open and hide belong to the listener interface and do nothing on this screen.
            @Override
            public void open() {

            }

            @Override
            public void hide() {

            }
        });

    }
}

/*
 * Shows the user's reservation orders in a paged, pull-to-refresh list that is filtered by one of
 * five status tabs. Every load goes through getReservationOrderList, which reads the shared fields
 * orderState, nowPage and isRefresh, so callers must set those fields before calling it. The
 * response then either replaces or extends the adapter's data. Tab clicks, pull-to-refresh, resume
 * and the adapter's refresh callback all restart at page 1, while scrolling to the bottom asks for
 * the next page. The adapter's other callbacks open the payment, review, shop, goods, detail,
 * navigation or photo screens.
 */
package com.nortafen.user.order.fragment.subscribe.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.order.evaluate.EvaluateActivity;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.fragment.subscribe.detail.SubscribeOrderDetailActivity;
import com.nortafen.user.order.fragment.subscribe.fragment.adapter.SubscribeOrderFragmentAdapter;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeOrderFragment extends CommonFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.subscribe_rv_list)
    RecyclerView                 subscribeRvList;
    @BindView(R.id.subscribe_refresh)
    SwipeRefreshLayout           subscribeRefresh;
    @BindView(R.id.subscribe_all_order)
    TextView                     subscribeAllOrder;
    @BindView(R.id.order_fragment_wait_pay)
    TextView                     orderFragmentWaitPay;
    @BindView(R.id.subscribe_wait_use)
    TextView                     orderFragmentWaitUse;
    @BindView(R.id.subscribe_wait_comment)
    TextView                     subscribeWaitComment;
    @BindView(R.id.subscribe_wait_refunds)
    TextView                     subscribeWaitRefunds;
    /**
     * Inflated once and kept for later onCreateView calls, so the bound views, adapter and
     * listeners are reused rather than rebuilt.
     */
    private View                 view;
    /**
     * Colour of the selected tab; read once in initView.
     */
    private int                  mMainColor;
    /**
     * Colour given to the four tabs that are not selected.
     */
    private int                  mBlackColor;
    /**
     * 1-based page number sent with each request. It is reset to 1 for every reload and, when
     * appending, is derived from the item count.
     */
    private int                  nowPage             = 1;
    /**
     * When true, the next response replaces the adapter's data; when false, it is appended. It
     * must be set before getReservationOrderList runs.
     */
    private boolean              isRefresh           = true;
    /**
     * Incremented once per request; each request's callbacks hold their own number and compare it
     * to this field.
     */
    private int                  requestSeq;
    /**
     * Status filter sent as orderState, one of "0" to "4" as set by the tab buttons. It starts at
     * "0", which matches the All tab highlighted in initView.
     */
    private String orderState = "0";

    private SubscribeOrderFragmentAdapter mAdapter;

    /**
     * Returns a new instance with no arguments, so every field starts at its default shown above.
     */
    public static SubscribeOrderFragment getInstance() {
        return new SubscribeOrderFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            initView(inflater);
        } else {
            // The kept view may still be attached to the container from an earlier view creation.
            // It is detached here because a view cannot be added to a second parent.
            ViewGroup group = (ViewGroup) view.getParent();
            if (group != null) {
                group.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated with a null root because the fragment manager attaches the returned view
        // itself. The lint annotation silences the warning about that null root.
        view = inflater.inflate(R.layout.fragment_subscribe, null);
        // Fills the @BindView fields and wires the @OnClick method, so it must run before any
        // bound view is used below.
        ButterKnife.bind(this, view);
        mMainColor = getResources().getColor(R.color.main_color);
        mBlackColor = getResources().getColor(R.color.cm_tv_black3);
        // The All tab starts highlighted to match the initial orderState of "0".
        subscribeAllOrder.setTextColor(mMainColor);
        subscribeRefresh.setColorSchemeResources(R.color.main_color);
        // A pull gesture calls this fragment's onRefresh.
        subscribeRefresh.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        subscribeRvList.setLayoutManager(linearLayoutManager);
        mAdapter = new SubscribeOrderFragmentAdapter(getActivity());
        subscribeRvList.setAdapter(mAdapter);
        subscribeRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Only asks for another page when the item count is a whole multiple of
                    // pageSize. With 20 items, page 3 is requested; with 17, the last page came
                    // back short and nothing is loaded. An empty list (0 items) also passes.
                    // Nothing is asked while a request is still under way (the spinner shows).
                    if (mAdapter.getItemCount() % 10 == 0 && !subscribeRefresh.isRefreshing()) {
                        // Set before the request so the response is appended rather than replacing
                        // the list. The page follows the rows held, so a failed page is asked again.
                        isRefresh = false;
                        nowPage = mAdapter.getItemCount() / 10 + 1;
                        getReservationOrderList();
                    }
                }
            }
        });

        // The adapter calls these methods for actions on its rows; each one either reloads the
        // list or opens another screen.
        mAdapter.setOperaCallback(new SubscribeOrderFragmentAdapter.OperaCallback() {
            @Override
            public void refreshView() {
                // Same reload as pull-to-refresh: the current tab from page 1, replacing the list.
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
            }

            @Override
            public void startToOtherAty(OrderFragmentData orderFragmentData) {
                // Opens the review screen with the row's order number.
                startAct(getFragment(), EvaluateActivity.class, orderFragmentData.orderNumber);
            }

            @Override
            public void startToPayAty(String orderId, String price) {
                // Extras for the payment screen: "id" carries the order id, "state" carries the
                // price argument, and "type" is "1".
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("id", orderId);
                intent.putExtra("state", price);
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void startToShopAty(OrderFragmentData orderFragmentData) {
                // Opens the shop page using the row's sellerId.
                startAct(getFragment(), ShopDetailActivity.class, orderFragmentData.sellerId);
            }

            @Override
            public void startNavi(OrderFragmentData orderFragmentData) {
                // Navigation needs both the cached user location and the seller's coordinates.
                // Each missing one ends with a toast and no screen is opened.
                AMapLocationData location = new AMapLocationData();
                if (AppDiskCache.getLocation() == null) {
                    Toast.makeText(getContext(), "对不起，获取当前位置信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                } else {
                    location = AppDiskCache.getLocation();
                    GPSNavData data = new GPSNavData();
                    // The cached lat and log strings are parsed with Double.parseDouble, which
                    // throws on text that is not a number.
                    data.startLat = Double.parseDouble(location.lat);
                    data.startLng = Double.parseDouble(location.log);
                    // The seller is checked only after the start point is parsed. The row itself,
                    // its lat and its lng must all be non-null.
                    if (orderFragmentData == null || orderFragmentData.lat == null || orderFragmentData.lng == null) {
                        Toast.makeText(getContext(), "对不起，获取商家位置信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                    } else {
                        data.endLat = Double.parseDouble(orderFragmentData.lat);
                        data.endLng = Double.parseDouble(orderFragmentData.lng);
                        startAct(getFragment(), NaviActivity.class, data);
                    }
                }
            }

            @Override
            public void startToGoodsAty(GoodsBean goodsBean) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                // The goods screen is started in a new task, and the bean is passed under the
                // "Data" key.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Data", goodsBean);
                startActivity(intent);
            }

            @Override
            public void ItemOnClick(OrderFragmentData orderFragmentData) {
                // Tapping a row opens the detail screen, keyed by the order number.
                startAct(getFragment(), SubscribeOrderDetailActivity.class, orderFragmentData.orderNumber);
            }

            @Override
            public void ItemImageOnClick(String image) {
                // An empty image string opens nothing.
                if (!image.isEmpty()) {
                    PhotoGalleryData dataMap = new PhotoGalleryData(false, 0, image);
                    Intent mIntent = new Intent(getActivity(), PhotoGalleryActivity.class);
                    mIntent.putExtra("Data", dataMap);
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void getReservationOrderList() {
        // Without a login the method returns before the spinner starts, so the list and paging
        // fields stay as they were.
        if (AppDiskCache.getLogin() == null) {
            return;
        }
        // Turning the spinner on here is what blocks the scroll listener from asking for another
        // page while this one is pending.
        subscribeRefresh.setRefreshing(true);
        final Map<String, String> map = new HashMap<>();
        map.put("orderState", orderState);
        map.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        map.put("nowPage", String.valueOf(nowPage));
        // Must stay equal to the 10 used in the scroll listener's item-count arithmetic, or the
        // page numbers derived there will be wrong.
        map.put("pageSize", "10");
        map.put("type", "2");
        // The sequence number is captured in a final local, so each callback compares its own
        // request against the latest value of requestSeq.
        final int seq = ++requestSeq;
        APIWrapper
                .getInstance()
                .newGetOrderList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<OrderFragmentData>>() {
                    @Override
                    public void success(List<OrderFragmentData> subscribeFragmentData) {
                        // Only the latest request's answer is used (an older one may be of another
                        // tab), so isRefresh is still the one it was sent with.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The spinner is cleared only by the latest request, which frees the
                        // scroll listener to page again.
                        subscribeRefresh.setRefreshing(false);
                        if (isRefresh) {
                            mAdapter.setData(subscribeFragmentData);
                        } else {
                            // Appends page nowPage after the rows already shown.
                            mAdapter.addData(subscribeFragmentData);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // A stale failure is ignored. A current one only stops the spinner and
                        // leaves the list as it was.
                        if (seq != requestSeq) {
                            return;
                        }
                        subscribeRefresh.setRefreshing(false);
                    }
                }));
    }


    /**
     * Each tab colours itself with the main colour and the other four black, stores its
     * orderState, resets to page 1 and reloads. The mapping is All to "0", wait-pay to "1",
     * wait-use to "2", wait-comment to "3" and refunds to "4".
     */
    @OnClick({R.id.subscribe_all_order, R.id.order_fragment_wait_pay, R.id.subscribe_wait_use, R.id.subscribe_wait_comment, R.id.subscribe_wait_refunds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe_all_order:
                subscribeAllOrder.setTextColor(mMainColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitUse.setTextColor(mBlackColor);
                subscribeWaitComment.setTextColor(mBlackColor);
                subscribeWaitRefunds.setTextColor(mBlackColor);
                orderState = "0";
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
                break;
            case R.id.order_fragment_wait_pay:
                orderFragmentWaitPay.setTextColor(mMainColor);
                subscribeAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitUse.setTextColor(mBlackColor);
                subscribeWaitComment.setTextColor(mBlackColor);
                subscribeWaitRefunds.setTextColor(mBlackColor);
                orderState = "1";
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
                break;
            case R.id.subscribe_wait_use:
                orderFragmentWaitUse.setTextColor(mMainColor);
                subscribeWaitRefunds.setTextColor(mBlackColor);
                subscribeAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                subscribeWaitComment.setTextColor(mBlackColor);
                orderState = "2";
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
                break;
            case R.id.subscribe_wait_comment:
                subscribeWaitComment.setTextColor(mMainColor);
                subscribeAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitUse.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                subscribeWaitRefunds.setTextColor(mBlackColor);
                orderState = "3";
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
                break;
            case R.id.subscribe_wait_refunds:
                subscribeWaitRefunds.setTextColor(mMainColor);
                subscribeAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitUse.setTextColor(mBlackColor);
                subscribeWaitComment.setTextColor(mBlackColor);
                orderState = "4";
                nowPage = 1;
                isRefresh = true;
                getReservationOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called after the user's pull gesture has already shown the spinner; reloads the current
        // tab from page 1, replacing the list.
        nowPage = 1;
        isRefresh = true;
        getReservationOrderList();
    }

    /**
     * The first load happens here, not in initView. Every resume reloads the current orderState
     * from page 1, replacing the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        nowPage = 1;
        isRefresh = true;
        getReservationOrderList();
    }
}

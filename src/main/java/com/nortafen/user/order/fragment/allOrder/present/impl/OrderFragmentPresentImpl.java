/*
 * Drives one tab of the order list. onStart reads the logged-in user from AppDiskCache and loads
 * page 1 plus the user's darenbi balance. attachRecyclerView wires the adapter, bottom-scroll
 * paging and row actions, and refresh or the adapter's refreshView reloads page 1. The paging
 * state (nowPage, isLoading, hasMore) is shared by the scroll listener and the success and error
 * handlers. Each list request gets a fresh listener from latest(), so only the most recent request
 * changes the list or that state.
 */
package com.nortafen.user.order.fragment.allOrder.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.fragment.allOrder.adapter.OrderFragmentAdapter;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.fragment.allOrder.model.OrderFragmentInteraction;
import com.nortafen.user.order.fragment.allOrder.model.impl.OrderFragmentInteractionImpl;
import com.nortafen.user.order.fragment.allOrder.present.OrderFragmentPresent;
import com.nortafen.user.order.fragment.allOrder.view.OrderFragmentView;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

import java.util.List;

/**
 * Acts as its own order listener, through latest(). isRefresh decides whether a result replaces the list or is
 * appended to it.
 */
public class OrderFragmentPresentImpl implements OrderFragmentPresent, IBaseInteraction.BaseListener<List<OrderFragmentData>> {
    private OrderFragmentInteraction mInteraction;
    private OrderFragmentView mView;
    private OrderFragmentAdapter mAdapter;
    private int nowPage = 1;
    private boolean isRefresh = true;
    private boolean isLoading;
    private boolean hasMore = true;
    private int requestSeq;
    private LoginData mLoginData = new LoginData();
    /**
     * The user's darenbi balance, used only to check darenbi orders before payment. It is 0 until
     * the count request succeeds, and a failed request keeps the last value.
     */
    private int darenbi;
    private IBaseInteraction.BaseListener<Integer> getDarenbiListener = new IBaseInteraction.BaseListener<Integer>() {
        @Override
        public void success(Integer integer) {
            darenbi=integer;
        }

        @Override
        public void error(String msg) {

        }
    };

    /**
     * The adapter needs the view's activity, so the view must be able to supply it when the
     * presenter is created.
     */
    public OrderFragmentPresentImpl(OrderFragmentView mView) {
        this.mView = mView;
        this.mInteraction = new OrderFragmentInteractionImpl();
        this.mAdapter = new OrderFragmentAdapter(mView.getCurrentActivity());
    }

    @Override
    public void onStart() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        // Nothing is requested while userId is 0.
        if (mLoginData.userId != 0) {
            mInteraction.getOrderList(mLoginData.userId, mView.getType(), nowPage, 10,1, latest());
            mInteraction.getDarenbiCount(mLoginData.userId + "", getDarenbiListener);
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView mRecyclerview) {
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // More is loaded only at the bottom, when no page request is running and the last
                // page was full, with a count that is a multiple of 10. For
                // example, 20 rows ask for page 3, while 15 rows mean the last page was short. An
                // empty list also passes.
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10==0 && !isLoading && hasMore) {
                    // Setting isRefresh to false makes the answer append. isLoading blocks further
                    // triggers from the same scroll until success or error clears it. nowPage
                    // moves forward before the request so that error can step it back.
                    isRefresh = false;
                    isLoading = true;
                    nowPage++;
                    mView.showProgressBar();
                    mInteraction.getOrderList(mLoginData.userId, mView.getType(), nowPage, 10,1, latest());
                }
            }
        });

        mAdapter.setOperaCallback(new OrderFragmentAdapter.OperaCallback() {
            @Override
            public void refreshView() {
                mView.showProgressBar();
                nowPage = 1;
                // Only nowPage and isRefresh are reset here. A load-more still running is
                // superseded through latest(), and its isLoading flag is cleared when this reload
                // answers.
                isRefresh = true;
                mInteraction.getOrderList(mLoginData.userId, mView.getType(), nowPage, 10,1, latest());
            }

            @Override
            public void startToOtherAty(OrderFragmentData entity) {
                mView.startToEvaluateActivity(entity);
            }

            @Override
            public void startToPayAty(String headPic, String orderName, OrderFragmentData entity) {
                if (entity.orderType == 5) {//达人币判断
                    // For an orderType 5 order, the cost is the first goods row's allNumber times
                    // its darenbi, compared with the cached balance. For example, 2 × 50 = 100
                    // against a balance of 80 shows the shortage message, while against 120 it
                    // opens payment. This needs a non-empty goods list holding numeric strings, as
                    // Integer.valueOf throws otherwise.
                    if (Integer.valueOf(entity.goods.get(0).allNumber)*Integer.valueOf(entity.goods.get(0).darenbi)>darenbi) {
                        mView.showMsg("达人币数量不足");
                    } else {
                        mView.startToShopPayActivity(headPic, orderName);//进入支付(Pic,名称)
                    }
                } else {
                    mView.startToShopPayActivity(headPic, orderName);//进入支付(Pic,名称)
                }

            }

            @Override
            public void ItemOnClick(OrderFragmentData entity) {
                mView.startToOrderDetailActivity(entity);//进入订单详情
            }

            @Override
            public void startToShopAty(OrderFragmentData entity) {
                mView.startShopDetailAty(entity.sellerId);
            }

            @Override
            public void startToGoodsAty(GoodsBean entity) {
                mView.startGoodsDetailAty(entity);
            }

            @Override
            public void applyReturnGoods(OrderFragmentData entity) {
                mView.startToBackGoodsActivity(entity);
            }

            @Override
            public void showPromoteDialog(OrderFragmentData entity) {
                mView.showPromoteDialog(entity);
            }

            @Override
            public void ItemImageOnClick(String sellerId) {
                mView.startPhotoActivity(sellerId);
            }
        });
    }

    @Override
    public void refresh() {
        if (mLoginData != null) {
            mView.showProgressBar();
            isRefresh = true;
            nowPage = 1;
            mInteraction.getOrderList(mLoginData.userId, mView.getType(), nowPage, 10,1, latest());
        }
    }

    @Override
    public void success(List<OrderFragmentData> orderFragmentData) {
        mView.hideProgressBar();
        isLoading = false;
        // A page shorter than 10, or null, ends paging. After a 7-row answer the scroll listener
        // stops asking until a later answer is full again.
        hasMore = orderFragmentData != null && orderFragmentData.size() >= 10;
        if (isRefresh) {
            mAdapter.setData(orderFragmentData);
        } else {
            mAdapter.addData(orderFragmentData);
        }
    }

    @Override
    public void error(String msg) {
        mView.hideProgressBar();
        // Only a failed next-page load steps nowPage back, so the next bottom scroll asks for the
        // same page again. For example, a failed page 3 leaves nowPage at 2, while a failed
        // refresh keeps nowPage at 1.
        if (!isRefresh && isLoading) {
            nowPage--;
        }
        isLoading = false;
    }

    /**
     * The listener of a new order list request: only the latest request's answer reaches success
     * or error, so an older one (of another tab, or a page a refresh replaced) is dropped.
     */
    private IBaseInteraction.BaseListener<List<OrderFragmentData>> latest() {
        // Each listener keeps its own number, and every new request raises the counter. A request
        // sent as 4 and answered after a refresh took 5 is therefore ignored by both handlers.
        final int seq = ++requestSeq;
        return new IBaseInteraction.BaseListener<List<OrderFragmentData>>() {
            @Override
            public void success(List<OrderFragmentData> orderFragmentData) {
                if (seq == requestSeq) {
                    OrderFragmentPresentImpl.this.success(orderFragmentData);
                }
            }

            @Override
            public void error(String msg) {
                if (seq == requestSeq) {
                    OrderFragmentPresentImpl.this.error(msg);
                }
            }
        };
    }

    @Override
    public void onDestroy() {

    }
}

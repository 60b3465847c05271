/*
 * Shows the user's orders filtered by a status tab, with pull-to-refresh, while
 * OrderFragmentPresentImpl does the loading and calls back through the OrderFragmentView methods
 * here to open other screens, show a promo-code popup and toggle the refresh spinner. The selected
 * status is kept in the type string and exposed through getType; a tab click first changes type
 * and highlight, then asks the presenter to refresh. onCreateView builds the layout, bindings and
 * presenter once and reuses them afterwards, so mPresent exists before onResume calls
 * mPresent.onStart().
 */
package com.nortafen.user.order.fragment.allOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.order.backGoods.BackGoodsActivity;
import com.nortafen.user.order.evaluate.EvaluateActivity;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.order.fragment.allOrder.present.OrderFragmentPresent;
import com.nortafen.user.order.fragment.allOrder.present.impl.OrderFragmentPresentImpl;
import com.nortafen.user.order.fragment.allOrder.view.OrderFragmentView;
import com.nortafen.user.order.orderDetail.OrderDetailActivity;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.ScanCodeUtils;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.widget.CommonPopupWindow;

/*
*   订单页面碎片类
*
* */
public class AllOrderFragment extends CommonFragment implements OrderFragmentView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.order_fragment_rv_list)
    RecyclerView orderFragmentRvList;
    @BindView(R.id.order_fragment_refresh)
    SwipeRefreshLayout orderFragmentRefresh;
    @BindView(R.id.order_fragment_all_order)
    TextView orderFragmentAllOrder;
    @BindView(R.id.order_fragment_wait_pay)
    TextView orderFragmentWaitPay;
    @BindView(R.id.order_fragment_wait_send)
    TextView orderFragmentWaitSend;
    @BindView(R.id.order_fragment_wait_comment)
    TextView orderFragmentWaitComment;
    @BindView(R.id.order_fragment_wait_refunds)
    TextView orderFragmentWaitRefunds;

    /**
     * Cached across onCreateView calls, so the layout, bindings and presenter are created only
     * once per fragment instance.
     */
    private View view; //碎片界面
    private OrderFragmentPresent mPresent; //presents层对象
    /**
     * Starts at "0" to match the all-orders tab that initView highlights; onViewClicked switches
     * it among "0" to "4".
     */
    private String type="0"; //订单状态类型
    private CommonPopupWindow popupWindow; //弹窗
    /**
     * Resolved once in initView; the selected tab gets mMainColor and the other four get
     * mBlackColor.
     */
    private int mMainColor, mBlackColor;  //属性值颜色

    /**
     * Returns a fresh fragment with no arguments; all state starts from the field defaults.
     */
    public static AllOrderFragment getInstance(){
        return new AllOrderFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view is reused, but it is first removed from its old parent,
        // because a View can have only one parent and attaching it again would throw.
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

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated with a null root so it is not attached here; the caller attaches the returned
        // view.
        view = inflater.inflate(R.layout.fragment_all_order, null);
        // The bound fields stay null until this runs, so it must come before any use of them
        // below.
        ButterKnife.bind(this, view);
        mMainColor = getResources().getColor(R.color.main_color);
        mBlackColor = getResources().getColor(R.color.cm_tv_black3);
        // 设置进度条的颜色
        orderFragmentRefresh.setColorSchemeResources(R.color.main_color);
        // 设置下拉刷新的监听
        orderFragmentRefresh.setOnRefreshListener(this);
        // Created after binding so attachRecyclerView receives the bound list rather than null.
        mPresent = new OrderFragmentPresentImpl(this);
        mPresent.attachRecyclerView(orderFragmentRvList);
        // Gives the highlight the same starting tab as type "0".
        orderFragmentAllOrder.setTextColor(mMainColor);
    }

    @Override
    public void onRefresh() {//下拉刷新数据
        // Reloads using whatever status type currently holds.
        mPresent.refresh();
    }


    //以下为view层接口方法
    /*
    * 获取当前活动界面
    *
    * */
    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    /*
    * 获取当前订单状态
    * */
    @Override
    public String getType() {
        return type;
    }

    /*
    * 跳转到订单支付页面
    * */
    @Override
    public void startToShopPayActivity(String orderId, String state) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        // The fixed "type" extra of "1" is separate from this fragment's order-status field.
        intent.putExtra("id", orderId).putExtra("state", state).putExtra("type", "1");
        startActivity(intent);
    }

    /*
    * 跳转到订单详情页面
    * */
    @Override
    public void startToOrderDetailActivity(OrderFragmentData data) {
        // Only the order number is passed on, not the whole order object.
        startAct(getFragment(), OrderDetailActivity.class, data.orderNumber);
    }

    /*
    * 跳转到商品评价页面
    * */
    @Override
    public void startToEvaluateActivity(OrderFragmentData data) {
        startAct(getFragment(), EvaluateActivity.class, data.orderNumber);
    }

    /*
    * 跳转到店铺详情
    * */
    @Override
    public void startShopDetailAty(String id) {
        // Shop id "91" opens EquipActivity instead of the shop page; a null id throws
        // NullPointerException here.
        if (id.equals("91")) {
            startAct(getFragment(), EquipActivity.class);
        } else {
            startAct(getFragment(), ShopDetailActivity.class, id);
        }
    }

    /*
    * 跳转到商品详情
    * */
    @Override
    public void startGoodsDetailAty(GoodsBean bean) {
        startAct(getFragment(), GoodsDetailActivity.class, bean);
    }

    /*
    * 跳转到提交退货申请页面
    * */
    @Override
    public void startToBackGoodsActivity(OrderFragmentData data) {
        startAct(getFragment(), BackGoodsActivity.class, data);
    }

    /*
    * 跳转到大图页面
    * */
    @Override
    public void startPhotoActivity(String url) {
        // An empty url opens nothing; a null url throws.
        if (!url.isEmpty()) {
            PhotoGalleryData data = new PhotoGalleryData(false, 0, url);
            Intent intent = new Intent(getActivity(), PhotoGalleryActivity.class);
            intent.putExtra("Data", data);
            startActivity(intent);
        }
    }

    /*
    * 展示二维码等信息
    *
    * */
    @Override
    public void showPromoteDialog(final OrderFragmentData data) {
        // Popup width is four fifths of the screen, multiplied before the integer division: 1080
        // px gives 1080 * 4 / 5 = 864 px.
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;   //获取手机屏幕宽度
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.popup_promote)
                .setWidthAndHeight(mScreenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ImageView img = (ImageView) view.findViewById(R.id.img);
                        TextView code = (TextView) view.findViewById(R.id.code);
                        // The promo code is drawn as an 800 by 800 black-on-white QR bitmap.
                        img.setImageBitmap(ScanCodeUtils.createQRCodeBitmap(data.promoCode, 800, 800
                                , "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
                        // Puts a space after each group of four digits unless the group ends the
                        // string: "1234567890" becomes "1234 5678 90" and "12345678" becomes "1234
                        // 5678" with no trailing space.
                        code.setText(data.promoCode.replaceAll("\\d{4}(?!$)", "$0 "));
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Centred over the activity's decor view, so it is placed relative to the whole window.
        popupWindow.showAtLocation(getCurrentActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void showProgressBar() {
        // The pull-to-refresh spinner also serves as the loading indicator for loads that were not
        // started by a pull.
        orderFragmentRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        orderFragmentRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }


    /*
    * 点击事件监听
    *
    * */
    @OnClick({R.id.order_fragment_all_order, R.id.order_fragment_wait_pay, R.id.order_fragment_wait_send
            , R.id.order_fragment_wait_comment, R.id.order_fragment_wait_refunds})
    public void onViewClicked(View view) {
        // Each case highlights the clicked tab, greys the other four and sets type before refresh,
        // so the reload uses the new status.
        switch (view.getId()) {
            case R.id.order_fragment_all_order://全部订单点击
                orderFragmentAllOrder.setTextColor(mMainColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitSend.setTextColor(mBlackColor);
                orderFragmentWaitComment.setTextColor(mBlackColor);
                orderFragmentWaitRefunds.setTextColor(mBlackColor);
                //参数0为所有订单
                type = "0";
                mPresent.refresh();
                break;
            case R.id.order_fragment_wait_pay://待支付订单点击
                orderFragmentWaitPay.setTextColor(mMainColor);
                orderFragmentAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitSend.setTextColor(mBlackColor);
                orderFragmentWaitComment.setTextColor(mBlackColor);
                orderFragmentWaitRefunds.setTextColor(mBlackColor);
                //参数1为待支付订单
                type = "1";
                mPresent.refresh();
                break;
            case R.id.order_fragment_wait_send://待发货订单点击
                orderFragmentWaitSend.setTextColor(mMainColor);
                orderFragmentAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitComment.setTextColor(mBlackColor);
                orderFragmentWaitRefunds.setTextColor(mBlackColor);
                //参数2为待发货订单
                type = "2";
                mPresent.refresh();
                break;
            case R.id.order_fragment_wait_comment://待评价订单点击
                orderFragmentWaitComment.setTextColor(mMainColor);
                orderFragmentAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitSend.setTextColor(mBlackColor);
                orderFragmentWaitRefunds.setTextColor(mBlackColor);
                //参数3为待评价订单
                type = "3";
                mPresent.refresh();
                break;
            case R.id.order_fragment_wait_refunds://待退款订单点击
                orderFragmentWaitRefunds.setTextColor(mMainColor);
                orderFragmentAllOrder.setTextColor(mBlackColor);
                orderFragmentWaitPay.setTextColor(mBlackColor);
                orderFragmentWaitSend.setTextColor(mBlackColor);
                orderFragmentWaitComment.setTextColor(mBlackColor);
                //参数4为待退款订单
                type = "4";
                mPresent.refresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so the presenter is
        // told to start each time the screen comes back.
        mPresent.onStart();
    }


}

/*
 * Connects IntegralDetailActivity's bound fields and its onViewClicked handler to the views of a
 * layout. The constructor looks up each required id, casts the view to the field's declared type
 * and stores it on the target. The phone, buy and share views also get a debouncing click listener
 * that forwards taps to onViewClicked. unbind reverses this exactly once, clearing the fields and
 * listeners so the views stop referring to the activity.
 */
package com.nortafen.user.home.integralShop.integralDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.BCScrollWebView;
import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    private IntegralDetailActivity target;

    /**
     * The three clickable views are kept here only so that unbind can remove their listeners.
     */
    private View view2131297078;
    private View view2131297077;
    private View view2131297083;

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target.integralDetailTvImage = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_image, "field 'integralDetailTvImage'", Banner.class);
        target.integralDetailTvShopName = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_shop_name, "field 'integralDetailTvShopName'", TextView.class);
        target.integralDetailTvSale = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_sale, "field 'integralDetailTvSale'", TextView.class);
        // For a view that is both a field and a click target, it is looked up once and then cast,
        // so the same View object also gets the listener.
        view = Utils.findRequiredView(source, R.id.integral_detail_btn_tel, "field 'integral_detail_btn_tel' and method 'onViewClicked'");
        target.integral_detail_btn_tel = Utils.castView(view, R.id.integral_detail_btn_tel, "field 'integral_detail_btn_tel'", TextView.class);
        view2131297078 = view;
        // Taps go through ButterKnife's debouncing listener, which swallows rapid repeat clicks.
        // onViewClicked then receives the tapped view and switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.integral_detail_btn_buy, "field 'integral_detail_btn_buy' and method 'onViewClicked'");
        target.integral_detail_btn_buy = Utils.castView(view, R.id.integral_detail_btn_buy, "field 'integral_detail_btn_buy'", TextView.class);
        view2131297077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.houseDetailWeb = Utils.findRequiredViewAsType(source, R.id.house_detail_web, "field 'houseDetailWeb'", BCScrollWebView.class);
        target.integralDetailTvOldPrice = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_old_price, "field 'integralDetailTvOldPrice'", TextView.class);
        target.integralDetailTvRepertory = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_repertory, "field 'integralDetailTvRepertory'", TextView.class);
        // The share view has no field on the activity; it only gets the listener.
        view = Utils.findRequiredView(source, R.id.integral_detail_tv_share, "method 'onViewClicked'");
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // A second unbind fails at once instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so the check above catches any later call.
        this.target = null;

        target.integralDetailTvImage = null;
        target.integralDetailTvShopName = null;
        target.integralDetailTvSale = null;
        target.integral_detail_btn_tel = null;
        target.integral_detail_btn_buy = null;
        target.houseDetailWeb = null;
        target.integralDetailTvOldPrice = null;
        target.integralDetailTvRepertory = null;

        // Removing the listeners drops the views' references to the activity.
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131297077.setOnClickListener(null);
        view2131297077 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
    }
}

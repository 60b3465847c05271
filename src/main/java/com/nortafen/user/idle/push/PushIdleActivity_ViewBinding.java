/*
 * Binds the posting activity's text inputs, image list and price views from a view hierarchy, and
 * sends clicks on three views to the activity's one onViewClicked handler. The constructors fill
 * the activity's fields and attach the click listeners. unbind undoes both. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set. Each
 * click view is also kept in a field of its own so unbind can detach its listener. A second unbind
 * call throws.
 */
package com.nortafen.user.idle.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PushIdleActivity_ViewBinding implements Unbinder {
    private PushIdleActivity target;

    private View view2131298066;

    private View view2131298069;

    private View view2131298064;

    @UiThread
    public PushIdleActivity_ViewBinding(PushIdleActivity target) {
        // The decor view is the root for every lookup, so calling this before the content view is
        // inflated makes the required lookups throw.
        this(target, target.getWindow()
                .getDecorView());
    }

    @UiThread
    public PushIdleActivity_ViewBinding(final PushIdleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.push_et_push_name, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.push_et_push_content, "field 'etContent'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.push_et_push_phone, "field 'etPhone'",EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.push_recycle, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.push_tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.push_tv_address, "field 'tvAddress'", TextView.class);
        // Kept so unbind can clear this view's listener later.
        view2131298066 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets share this handler, so the activity must tell them apart
                // by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.push_tv_1, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.push_tv_push, "field 'tvPush' and method 'onViewClicked'");
        target.tvPush = Utils.castView(view, R.id.push_tv_push, "field 'tvPush'", TextView.class);
        view2131298069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.push_tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.push_tv_old_price, "field 'tvOldPrice'", TextView.class);

        // This view is only a click target; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.push_rv_price_all, "method 'onViewClicked'");
        view2131298064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushIdleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind hits the check above
        // and throws instead of running twice.
        this.target = null;

        target.etTitle = null;
        target.etContent = null;
        target.etPhone = null;
        target.rvList = null;
        target.tvAddress = null;
        target.tvPrice = null;
        target.tvPush = null;
        target.tvNowPrice = null;
        target.tvOldPrice = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous click handlers.
        view2131298066.setOnClickListener(null);
        view2131298066 = null;
        view2131298069.setOnClickListener(null);
        view2131298069 = null;
        view2131298064.setOnClickListener(null);
        view2131298064 = null;
    }
}

/*
 * Wires the four clickable views of RunOrderDownActivity to its OnClick method and detaches them
 * on unbind. Each view is looked up in the window and stored in its own field so unbind can reach
 * it. It is then given a DebouncingOnClickListener that forwards the clicked view, so OnClick can
 * switch on its id.
 */
package com.nortafen.user.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RunOrderDownActivity_ViewBinding implements Unbinder {
    private RunOrderDownActivity target;

    private View view2131298430;
    private View view2131298433;
    private View view2131298435;
    private View view2131298434;

    @UiThread
    public RunOrderDownActivity_ViewBinding(RunOrderDownActivity target) {
        // Binds against the decor view, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RunOrderDownActivity_ViewBinding(final RunOrderDownActivity target, View source) {
        this.target = target;

        View view;
        // A missing view fails here rather than at click time; the description string names the
        // method in the error.
        view = Utils.findRequiredView(source, R.id.run_order_down_tv_attr, "method 'OnClick'");
        view2131298430 = view;
        // DebouncingOnClickListener drops a click that follows another before clicks are
        // re-enabled on the main thread, so a double tap does not open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.run_order_down_tv_fetch, "method 'OnClick'");
        view2131298433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.run_order_down_tv_order, "method 'OnClick'");
        view2131298435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.run_order_down_tv_free, "method 'OnClick'");
        view2131298434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws; target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops its hold on the activity, which it reaches through the
        // captured final target.
        view2131298430.setOnClickListener(null);
        view2131298430 = null;
        view2131298433.setOnClickListener(null);
        view2131298433 = null;
        view2131298435.setOnClickListener(null);
        view2131298435 = null;
        view2131298434.setOnClickListener(null);
        view2131298434 = null;
    }
}

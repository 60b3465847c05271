/*
 * Connects InviteShopActivity's four figure labels and six clickable views to the activity, and
 * removes those connections on unbind. Each clickable view found in the constructor is kept in its
 * own field so unbind can remove the listener set on it. All six listeners forward to the same
 * OnClick method, which switches on the view id to decide what to do.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteShopActivity_ViewBinding implements Unbinder {
    private InviteShopActivity target;

    /**
     * These six fields hold the views that receive click listeners, in the order they are wired
     * below, so unbind can detach each one; all are null after unbind.
     */
    private View view2131297155;
    private View view2131297632;
    private View view2131297633;
    private View view2131297674;
    private View view2131297676;
    private View view2131297156;

    @UiThread
    public InviteShopActivity_ViewBinding(InviteShopActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteShopActivity_ViewBinding(final InviteShopActivity target, View source) {
        this.target = target;

        // Label lookups fail with an exception naming the field if the id is missing or the view
        // has another type.
        target.inviteCount = Utils.findRequiredViewAsType(source, R.id.invite_count, "field 'inviteCount'", TextView.class);
        target.invitedCount = Utils.findRequiredViewAsType(source, R.id.invited_count, "field 'invitedCount'", TextView.class);
        target.incomeTxt = Utils.findRequiredViewAsType(source, R.id.income_txt, "field 'incomeTxt'", TextView.class);
        target.incomeTotal = Utils.findRequiredViewAsType(source, R.id.income_total, "field 'incomeTotal'", TextView.class);

        // Click targets only need to exist, not to be of a given type. The description names the
        // method so a missing view produces a readable error.
        View view = Utils.findRequiredView(source, R.id.invite_shop_tv_share, "method 'OnClick'");
        view2131297155 = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap on share is
        // handled as one click rather than opening two boards.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_invited, "method 'OnClick'");
        view2131297632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_invited_valid, "method 'OnClick'");
        view2131297633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_today, "method 'OnClick'");
        view2131297674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_total, "method 'OnClick'");
        view2131297676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.invite_shop_tv_share_face, "method 'OnClick'");
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteShopActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inviteCount = null;
        target.invitedCount = null;
        target.incomeTxt = null;
        target.incomeTotal = null;

        // Each listener is removed before its field is cleared, so the views no longer refer back
        // to the activity through the listener.
        view2131297155.setOnClickListener(null);
        view2131297155 = null;
        view2131297632.setOnClickListener(null);
        view2131297632 = null;
        view2131297633.setOnClickListener(null);
        view2131297633 = null;
        view2131297674.setOnClickListener(null);
        view2131297674 = null;
        view2131297676.setOnClickListener(null);
        view2131297676 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
    }
}

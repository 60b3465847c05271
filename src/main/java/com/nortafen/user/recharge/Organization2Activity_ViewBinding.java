/*
 * Built once per activity on the UI thread, it copies four required views out of a source view
 * into the activity's fields and attaches one debounced click listener. The one-argument
 * constructor uses the window's decor view as that source. unbind works only once: it detaches the
 * target first and then clears every field it set and the stored button's listener, so a second
 * call throws.
 */
package com.nortafen.user.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

/**
 * Binds Organization2Activity's views by id and routes organization_btn_search clicks to onViewClicked. unbind()
 * undoes both the field assignments and the listener.
 */
public class Organization2Activity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; the null check in unbind relies on
     * this.
     */
    private Organization2Activity target;

    /**
     * Kept so that unbind can remove the listener from the same button it was attached to.
     */
    private View view2131298792;

    @UiThread
    public Organization2Activity_ViewBinding(Organization2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Organization2Activity_ViewBinding(final Organization2Activity target, View source) {
        this.target = target;

        View view;
        target.tvOrganizationSelectCity = Utils.findRequiredViewAsType(source, R.id.tv_organization_select_city, "field 'tvOrganizationSelectCity'", TextView.class);
        target.organizationRecycle = Utils.findRequiredViewAsType(source, R.id.organization_recycle, "field 'organizationRecycle'", RecyclerView.class);
        target.organizationEtSearch = Utils.findRequiredViewAsType(source, R.id.organization_et_search, "field 'organizationEtSearch'", EditText.class);
        target.organizationEtSearchAll = Utils.findRequiredViewAsType(source, R.id.organization_et_search_all, "field 'organizationEtSearchAll'", RelativeLayout.class);
        // Looked up as a plain View because only its click listener is needed, not a typed field.
        view = Utils.findRequiredView(source, R.id.organization_btn_search, "method 'onViewClicked'");
        view2131298792 = view;
        // Butter Knife's debouncing listener drops clicks that follow too closely on one already
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Organization2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrganizationSelectCity = null;
        target.organizationRecycle = null;
        target.organizationEtSearch = null;
        target.organizationEtSearchAll = null;

        view2131298792.setOnClickListener(null);
        view2131298792 = null;
    }
}

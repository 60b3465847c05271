/*
 * Connects AllCountrySearchActivity's annotated fields and click handler to the views of its
 * layout, and removes those connections on unbind. The constructor looks up each view by id and
 * assigns it to the matching field. The cancel and delete views both get a debouncing listener
 * that forwards to onViewClicked, and each is kept in a private field so unbind can detach it
 * later.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.nortafen.user.R;

public class AllCountrySearchActivity_ViewBinding implements Unbinder {
  private AllCountrySearchActivity target;

  private View view2131298792;

  private View view2131298800;

  @UiThread
  public AllCountrySearchActivity_ViewBinding(AllCountrySearchActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCountrySearchActivity_ViewBinding(final AllCountrySearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing from the layout or has a different type, naming the field in the
    // message.
    target.homeSearchEtSearch = Utils.findRequiredViewAsType(source, R.id.home_search_et_search, "field 'homeSearchEtSearch'", EditText.class);
    target.homeSearchRvList = Utils.findRequiredViewAsType(source, R.id.home_search_rv_list, "field 'homeSearchRvList'", RecyclerView.class);
    target.homeSearchRefresh = Utils.findRequiredViewAsType(source, R.id.home_search_refresh, "field 'homeSearchRefresh'", SwipeRefreshLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.auto_afl, "field 'mFlowLayout'", AutoFlowLayout.class);
    target.mLinAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'mLinAll'", LinearLayout.class);
    // Both views call the same onViewClicked, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    view2131298800 = view;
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
    AllCountrySearchActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearchEtSearch = null;
    target.homeSearchRvList = null;
    target.homeSearchRefresh = null;
    target.mFlowLayout = null;
    target.mLinAll = null;

    // The listeners are removed from the kept views so they no longer reach the activity.
    view2131298792.setOnClickListener(null);
    view2131298792 = null;
    view2131298800.setOnClickListener(null);
    view2131298800 = null;
  }
}

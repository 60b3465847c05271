/*
 * Binds the search screen's view fields and click handlers to views found under a root view, and
 * releases them in unbind. The constructor looks up each view by id, stores it on the
 * SearchActivity fields, and sends clicks on five views to target.onViewClicked through debouncing
 * listeners. Those five views are kept here so unbind can detach their listeners. unbind clears
 * the activity's fields and listeners and can run only once per binding.
 */
package com.nortafen.user.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.nortafen.user.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value tells unbind that the bindings are
   * already cleared.
   */
  private SearchActivity target;

  /**
   * Each of these five view fields keeps one clickable view so unbind can remove its listener; all
   * are set in the two-argument constructor.
   */
  private View view2131298792;

  private View view2131298800;

  private View view2131296917;

  private View view2131297649;

  private View view2131298550;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent under the root or the view has the
    // wrong type, so a layout change shows up as a failure here.
    target.homeSearchEtSearch = Utils.findRequiredViewAsType(source, R.id.home_search_et_search, "field 'homeSearchEtSearch'", EditText.class);
    target.homeSearchRvList = Utils.findRequiredViewAsType(source, R.id.home_search_rv_list, "field 'homeSearchRvList'", RecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.auto_afl, "field 'mFlowLayout'", AutoFlowLayout.class);
    target.mLinAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'mLinAll'", LinearLayout.class);
    target.optionTxt = Utils.findRequiredViewAsType(source, R.id.option_txt, "field 'optionTxt'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.shopRecycle = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'shopRecycle'", RecyclerView.class);
    // goods_txt is both a field and a click source, so it is found as a plain View, kept for its
    // listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.goods_txt, "field 'goodsTxt' and method 'onViewClicked'");
    target.goodsTxt = Utils.castView(view, R.id.goods_txt, "field 'goodsTxt'", TextView.class);
    view2131296917 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_txt, "field 'shopTxt' and method 'onViewClicked'");
    target.shopTxt = Utils.castView(view, R.id.shop_txt, "field 'shopTxt'", TextView.class);
    view2131298550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // tv_cancel, tv_del and ll_option have no activity field; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131298792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onViewClicked'");
    view2131298800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option, "method 'onViewClicked'");
    view2131297649 = view;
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
    SearchActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeSearchEtSearch = null;
    target.homeSearchRvList = null;
    target.mFlowLayout = null;
    target.mLinAll = null;
    target.optionTxt = null;
    target.llContent = null;
    target.shopRecycle = null;
    target.goodsTxt = null;
    target.shopTxt = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous listener's reference to the activity from the
    // view.
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131298550.setOnClickListener(null);
    view2131298550 = null;
    view2131298792.setOnClickListener(null);
    view2131298792 = null;
    view2131298800.setOnClickListener(null);
    view2131298800 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
  }
}

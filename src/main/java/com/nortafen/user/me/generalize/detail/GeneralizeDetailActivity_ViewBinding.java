/*
 * Binds twelve fields of GeneralizeDetailActivity to views found in its layout and routes clicks
 * on five views to the single onViewClicked handler through debouncing listeners. The views with
 * click handlers are kept in fields so unbind can remove their listeners; four of them are also
 * stored on the activity, while the city-location icon only gets a listener. Lookup throws if any
 * required id is missing or a view has the wrong type. unbind nulls every activity field and
 * listener and may be called only once.
 */
package com.nortafen.user.me.generalize.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class GeneralizeDetailActivity_ViewBinding implements Unbinder {
  private GeneralizeDetailActivity target;

  /**
   * Raw views for the five click targets, held only to clear their listeners in unbind; they are
   * the untyped results of findRequiredView.
   */
  private View view2131296882;

  private View view2131296879;

  private View view2131296872;

  private View view2131296881;

  private View view2131297847;

  @UiThread
  public GeneralizeDetailActivity_ViewBinding(GeneralizeDetailActivity target) {
    // Searches from the decor view, so this constructor works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralizeDetailActivity_ViewBinding(final GeneralizeDetailActivity target, View source) {
    this.target = target;

    View view;
    // For views that are both fields and click targets, the view is found once and then cast to
    // its field type; a type mismatch throws with the given field description.
    view = Utils.findRequiredView(source, R.id.generalize_detail_tv_type, "field 'generalizeDetailTvType' and method 'onViewClicked'");
    target.generalizeDetailTvType = Utils.castView(view, R.id.generalize_detail_tv_type, "field 'generalizeDetailTvType'", TextView.class);
    view2131296882 = view;
    // Each listener forwards to the same onViewClicked, which has to tell the sources apart by
    // view id; the debouncing base ignores further clicks until a re-enable posted to the main
    // thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are found and cast in one step and need no saved view.
    target.generalizeDetailEtName = Utils.findRequiredViewAsType(source, R.id.generalize_detail_et_name, "field 'generalizeDetailEtName'", EditText.class);
    target.generalizeDetailEtPushContent = Utils.findRequiredViewAsType(source, R.id.generalize_detail_et_push_content, "field 'generalizeDetailEtPushContent'", EditText.class);
    target.generalizeDetailRecycleView = Utils.findRequiredViewAsType(source, R.id.generalize_detail_recycleView, "field 'generalizeDetailRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.generalize_detail_tv_area, "field 'generalizeDetailTvArea' and method 'onViewClicked'");
    target.generalizeDetailTvArea = Utils.castView(view, R.id.generalize_detail_tv_area, "field 'generalizeDetailTvArea'", TextView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.generalizeDetailEtAddress = Utils.findRequiredViewAsType(source, R.id.generalize_detail_et_address, "field 'generalizeDetailEtAddress'", EditText.class);
    target.generalizeDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.generalize_detail_tv_price, "field 'generalizeDetailTvPrice'", TextView.class);
    target.generalizeDetailEtTell = Utils.findRequiredViewAsType(source, R.id.generalize_detail_et_tell, "field 'generalizeDetailEtTell'", EditText.class);
    view = Utils.findRequiredView(source, R.id.generalize_detail_btn_del, "field 'generalizeDetailBtnDel' and method 'onViewClicked'");
    target.generalizeDetailBtnDel = Utils.castView(view, R.id.generalize_detail_btn_del, "field 'generalizeDetailBtnDel'", Button.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pushGeneralizeAll = Utils.findRequiredViewAsType(source, R.id.push_generalize_all, "field 'pushGeneralizeAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.generalize_detail_tv_submit, "field 'generalizeDetailTvSubmit' and method 'onViewClicked'");
    target.generalizeDetailTvSubmit = Utils.castView(view, R.id.generalize_detail_tv_submit, "field 'generalizeDetailTvSubmit'", TextView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.generalizeDetailEtTellName = Utils.findRequiredViewAsType(source, R.id.generalize_detail_et_tell_name, "field 'generalizeDetailEtTellName'", EditText.class);
    // This icon only gets a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.nav_icon_city_location, "method 'onViewClicked'");
    view2131297847 = view;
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
    GeneralizeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are no longer reachable through it
    // after unbind.
    target.generalizeDetailTvType = null;
    target.generalizeDetailEtName = null;
    target.generalizeDetailEtPushContent = null;
    target.generalizeDetailRecycleView = null;
    target.generalizeDetailTvArea = null;
    target.generalizeDetailEtAddress = null;
    target.generalizeDetailTvPrice = null;
    target.generalizeDetailEtTell = null;
    target.generalizeDetailBtnDel = null;
    target.pushGeneralizeAll = null;
    target.generalizeDetailTvSubmit = null;
    target.generalizeDetailEtTellName = null;

    // Listeners are removed because they capture the activity; leaving them would keep it
    // reachable from its views.
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
  }
}

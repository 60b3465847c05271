/*
 * Looks up the views of a PushGeneralizeActivity layout by id, stores them in the activity's
 * fields, and sends clicks on eight of those views to the activity's single onViewClicked method
 * through DebouncingOnClickListener. The one-argument constructor passes the window's decor view
 * to the two-argument constructor, which does all the binding under that root. The binding keeps
 * the activity and the eight clickable views so that unbind can null the activity's view fields
 * and detach every listener. Unbind works once: afterwards the target is null, and a second call
 * throws.
 */
package com.nortafen.user.me.generalize.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PushGeneralizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set back to null by unbind, and that null is the check for
   * an already-unbound binding.
   */
  private PushGeneralizeActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners later; the activity may or may
   * not hold its own field for the same view.
   */
  private View pushGeneralizeTvTypeView;
  private View pushGeneralizeTvAreaView;
  private View registerIvBtn5View;
  private View registerIvBtn3View;
  private View pushGeneralizeTvPushView;
  private View navIconCityLocationView;
  private View pushGeneralizeGeAllView;
  private View pushGeneralizeShopAllView;

  /**
   * Searches the whole window content, so the activity's content view must already be set, or the
   * required lookups below find nothing and fail.
   */
  @UiThread
  public PushGeneralizeActivity_ViewBinding(PushGeneralizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below is resolved under source; a required view that is absent or of the wrong class
   * makes Utils throw, naming the field or method from the description string.
   */
  @UiThread
  public PushGeneralizeActivity_ViewBinding(final PushGeneralizeActivity target, View source) {
    this.target = target;

    // Reused as a scratch holder for each view that needs both a field assignment and a click
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.push_generalize_tv_type, "field 'pushGeneralizeTvType' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is assigned, so a layout
    // change to another widget type fails here instead of later.
    target.pushGeneralizeTvType = Utils.castView(view, R.id.push_generalize_tv_type, "field 'pushGeneralizeTvType'", TextView.class);
    pushGeneralizeTvTypeView = view;
    // ButterKnife's debouncing flag is shared by all DebouncingOnClickListener instances, so a
    // second tap on any of these views before the main loop re-enables it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method with the tapped view, so onViewClicked has to
        // branch on v.getId().
        target.onViewClicked(v);
      }
    });
    target.pushGeneralizeEtPushName = Utils.findRequiredViewAsType(source, R.id.push_generalize_et_push_name, "field 'pushGeneralizeEtPushName'", EditText.class);
    target.pushGeneralizeEtPushContent = Utils.findRequiredViewAsType(source, R.id.push_generalize_et_push_content, "field 'pushGeneralizeEtPushContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.push_generalize_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.push_generalize_tv_area, "field 'pushGeneralizeTvArea' and method 'onViewClicked'");
    target.pushGeneralizeTvArea = Utils.castView(view, R.id.push_generalize_tv_area, "field 'pushGeneralizeTvArea'", TextView.class);
    pushGeneralizeTvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pushGeneralizeEtAddress = Utils.findRequiredViewAsType(source, R.id.push_generalize_et_address, "field 'pushGeneralizeEtAddress'", EditText.class);
    target.pushGeneralizeAll = Utils.findRequiredViewAsType(source, R.id.push_generalize_all, "field 'pushGeneralizeAll'", LinearLayout.class);
    target.pushGeneralizeTvNo = Utils.findRequiredViewAsType(source, R.id.push_generalize_tv_no, "field 'pushGeneralizeTvNo'", RadioButton.class);
    target.pushGeneralizeTvYes = Utils.findRequiredViewAsType(source, R.id.push_generalize_tv_yes, "field 'pushGeneralizeTvYes'", RadioButton.class);
    target.pushGeneralizeRadio = Utils.findRequiredViewAsType(source, R.id.push_generalize_radio, "field 'pushGeneralizeRadio'", RadioGroup.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.register4IvPerson = Utils.findRequiredViewAsType(source, R.id.register4_iv_person, "field 'register4IvPerson'", ImageView.class);
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image5, "field 'image5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_iv_btn5, "field 'registerIvBtn5' and method 'onViewClicked'");
    target.registerIvBtn5 = Utils.castView(view, R.id.register_iv_btn5, "field 'registerIvBtn5'", TextView.class);
    registerIvBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shen = Utils.findRequiredViewAsType(source, R.id.shen, "field 'shen'", LinearLayout.class);
    target.register4IvShopYing = Utils.findRequiredViewAsType(source, R.id.register4_iv_shop_ying, "field 'register4IvShopYing'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.register_iv_btn3, "field 'registerIvBtn3' and method 'onViewClicked'");
    target.registerIvBtn3 = Utils.castView(view, R.id.register_iv_btn3, "field 'registerIvBtn3'", TextView.class);
    registerIvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pushGeneralizeRen = Utils.findRequiredViewAsType(source, R.id.push_generalize_ren, "field 'pushGeneralizeRen'", FrameLayout.class);
    target.ying = Utils.findRequiredViewAsType(source, R.id.ying, "field 'ying'", LinearLayout.class);
    target.pushGeneralizeEtTell = Utils.findRequiredViewAsType(source, R.id.push_generalize_et_tell, "field 'pushGeneralizeEtTell'", EditText.class);
    target.pushGeneralizeEtTellName = Utils.findRequiredViewAsType(source, R.id.push_generalize_et_tell_name, "field 'pushGeneralizeEtTellName'", EditText.class);
    // Only a listener is attached here, with no activity field; this binding's reference is the
    // only one kept for later cleanup.
    view = Utils.findRequiredView(source, R.id.push_generalize_tv_push, "method 'onViewClicked'");
    pushGeneralizeTvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_icon_city_location, "method 'onViewClicked'");
    navIconCityLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_generalize_ge_all, "method 'onViewClicked'");
    pushGeneralizeGeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.push_generalize_shop_all, "method 'onViewClicked'");
    pushGeneralizeShopAllView = view;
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
    // Reads the target into a local and clears the field before any other work, so a repeated call
    // fails the null check even if this call is interrupted.
    PushGeneralizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not use them once unbind
    // has run.
    target.pushGeneralizeTvType = null;
    target.pushGeneralizeEtPushName = null;
    target.pushGeneralizeEtPushContent = null;
    target.mRecyclerView = null;
    target.pushGeneralizeTvArea = null;
    target.pushGeneralizeEtAddress = null;
    target.pushGeneralizeAll = null;
    target.pushGeneralizeTvNo = null;
    target.pushGeneralizeTvYes = null;
    target.pushGeneralizeRadio = null;
    target.tvCount = null;
    target.view1 = null;
    target.tvCount2 = null;
    target.view2 = null;
    target.register4IvPerson = null;
    target.image5 = null;
    target.registerIvBtn5 = null;
    target.shen = null;
    target.register4IvShopYing = null;
    target.image3 = null;
    target.registerIvBtn3 = null;
    target.pushGeneralizeRen = null;
    target.ying = null;
    target.pushGeneralizeEtTell = null;
    target.pushGeneralizeEtTellName = null;

    // Each anonymous listener captured the final target parameter, so removing the listeners is
    // what stops these views from still reaching the activity.
    pushGeneralizeTvTypeView.setOnClickListener(null);
    pushGeneralizeTvTypeView = null;
    pushGeneralizeTvAreaView.setOnClickListener(null);
    pushGeneralizeTvAreaView = null;
    registerIvBtn5View.setOnClickListener(null);
    registerIvBtn5View = null;
    registerIvBtn3View.setOnClickListener(null);
    registerIvBtn3View = null;
    pushGeneralizeTvPushView.setOnClickListener(null);
    pushGeneralizeTvPushView = null;
    navIconCityLocationView.setOnClickListener(null);
    navIconCityLocationView = null;
    pushGeneralizeGeAllView.setOnClickListener(null);
    pushGeneralizeGeAllView = null;
    pushGeneralizeShopAllView.setOnClickListener(null);
    pushGeneralizeShopAllView = null;
  }
}

/*
 * Connects MeInfoActivity to its layout. The constructor finds each required view by id, casts and
 * stores four of them in the activity's fields, and sends clicks from all five through a
 * debouncing listener to onViewClicked. The one-argument constructor searches from the window's
 * decor view, so it must be called after the content view is set. unbind undoes this a single
 * time, nulling the activity fields and removing every listener.
 */
package com.nortafen.user.me.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class MeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null value is how a second unbind is detected.
   */
  private MeInfoActivity target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  private View roundedImageViewView;
  private View infoTvNameView;
  private View infoTvPhoneView;
  private View infoTvSexView;
  private View changePassView;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.info_roundedImageView, "field 'infoRoundedImageView' and method 'onViewClicked'");
    target.infoRoundedImageView = Utils.castView(view, R.id.info_roundedImageView, "field 'infoRoundedImageView'", RoundedImageView.class);
    roundedImageViewView = view;
    // The debouncing listener suppresses clicks that come in quick succession, then passes on the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tv_name, "field 'infoTvName' and method 'onViewClicked'");
    target.infoTvName = Utils.castView(view, R.id.info_tv_name, "field 'infoTvName'", TextView.class);
    infoTvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tv_phone, "field 'infoTvPhone' and method 'onViewClicked'");
    target.infoTvPhone = Utils.castView(view, R.id.info_tv_phone, "field 'infoTvPhone'", TextView.class);
    infoTvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tv_sex, "field 'infoTvSex' and method 'onViewClicked'");
    target.infoTvSex = Utils.castView(view, R.id.info_tv_sex, "field 'infoTvSex'", TextView.class);
    infoTvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The change-password row has no field in the activity, only a click handler, so its view is
    // neither cast nor stored on target.
    view = Utils.findRequiredView(source, R.id.info_tv_change_pass, "method 'onViewClicked'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeInfoActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoRoundedImageView = null;
    target.infoTvName = null;
    target.infoTvPhone = null;
    target.infoTvSex = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    roundedImageViewView.setOnClickListener(null);
    roundedImageViewView = null;
    infoTvNameView.setOnClickListener(null);
    infoTvNameView = null;
    infoTvPhoneView.setOnClickListener(null);
    infoTvPhoneView = null;
    infoTvSexView.setOnClickListener(null);
    infoTvSexView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
  }
}

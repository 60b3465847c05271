/*
 * Butter Knife binding for QrCodeScanActivity: it binds the flashlight button into the button
 * field and routes clicks on it and on the photo view to onViewClicked through debouncing
 * listeners. Both clicked views are kept so unbind can remove their listeners and drop them, along
 * with nulling button.
 */
package com.nortafen.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  private QrCodeScanActivity target;

  private View qrBtnOpenLightView;

  private View qrTvPhotoView;

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScanActivity_ViewBinding(final QrCodeScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.qr_btn_open_light, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.qr_btn_open_light, "field 'button'", TextView.class);
    qrBtnOpenLightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first is handled, so
    // a fast double tap does not toggle the flashlight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qr_tv_photo has no field, only the click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.qr_tv_photo, "method 'onViewClicked'");
    qrTvPhotoView = view;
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
    QrCodeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.button = null;

    qrBtnOpenLightView.setOnClickListener(null);
    qrBtnOpenLightView = null;
    qrTvPhotoView.setOnClickListener(null);
    qrTvPhotoView = null;
  }
}

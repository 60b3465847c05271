/*
 * Attaches a debouncing click listener to SendActivity's download image, which forwards the click
 * to onViewClicked, and removes it on unbind. The image is kept in a field so unbind can reach it.
 * unbind clears the target field and throws if it is called a second time.
 */
package com.nortafen.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class SendActivity_ViewBinding implements Unbinder {
  private SendActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131297535;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_send_download, "method 'onViewClicked'");
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the view's reference to the activity.
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
  }
}

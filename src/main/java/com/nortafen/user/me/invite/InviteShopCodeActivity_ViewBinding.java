/*
 * Looks up qrImg and llBack by id in a view tree, assigns them to InviteShopCodeActivity, and
 * clears them again in unbind. The one-argument constructor searches the activity's decor view. A
 * missing id or a wrong view type makes the lookup throw.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteShopCodeActivity_ViewBinding implements Unbinder {
  private InviteShopCodeActivity target;

  @UiThread
  public InviteShopCodeActivity_ViewBinding(InviteShopCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopCodeActivity_ViewBinding(InviteShopCodeActivity target, View source) {
    this.target = target;

    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShopCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.qrImg = null;
    target.llBack = null;
  }
}

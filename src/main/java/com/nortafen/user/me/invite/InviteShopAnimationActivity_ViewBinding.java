/*
 * Binds the activity's number, money and up text views, its animation view and the withcash text
 * view from a view tree, and sends clicks on withcash and the open button to the activity's
 * OnClick. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor does the lookups, and each lookup throws if the id is absent or the
 * view has the wrong type. unbind reverses all of this and may run only once.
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
import com.nortafen.user.me.invite.view.RedPacketAnimatorView;

public class InviteShopAnimationActivity_ViewBinding implements Unbinder {
  private InviteShopAnimationActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's withcash field has been
   * nulled.
   */
  private View withcashView;

  private View openView;

  @UiThread
  public InviteShopAnimationActivity_ViewBinding(InviteShopAnimationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopAnimationActivity_ViewBinding(final InviteShopAnimationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.invite_shop_animation_tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.invite_shop_animation_tv_money, "field 'tvMoney'", TextView.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.invite_shop_animation_anim, "field 'mAnimView'", RedPacketAnimatorView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.invite_shop_animation_tv_up, "field 'tvUp'", TextView.class);
    // withcash is both a field and a click source, so it is found once and then cast to TextView
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.withcash, "field 'withcash' and method 'OnClick'");
    target.withcash = Utils.castView(view, R.id.withcash, "field 'withcash'", TextView.class);
    withcashView = view;
    // The debouncing listener keeps a burst of rapid taps from calling OnClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The open button has no field on the activity, so openView is the only reference to it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.invite_shop_animation_btn_open, "method 'OnClick'");
    openView = view;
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
    InviteShopAnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above instead of touching
    // stale views.
    this.target = null;

    target.tvNumber = null;
    target.tvMoney = null;
    target.mAnimView = null;
    target.tvUp = null;
    target.withcash = null;

    withcashView.setOnClickListener(null);
    withcashView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}

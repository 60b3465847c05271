/*
 * Finds money, moneyTxt and recycle in a view tree and assigns them to InviteShopIncomeActivity.
 * It also wires the view with id tixian to call onViewClicked. The one-argument constructor
 * searches the activity's decor view, and any missing id or wrong view type makes the lookup
 * throw. unbind clears the fields and the click listener, and throws if it is called a second
 * time.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteShopIncomeActivity_ViewBinding implements Unbinder {
  private InviteShopIncomeActivity target;

  /**
   * The only reference to the withdraw button, kept so unbind can remove its listener.
   */
  private View tixianView;

  @UiThread
  public InviteShopIncomeActivity_ViewBinding(InviteShopIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopIncomeActivity_ViewBinding(final InviteShopIncomeActivity target,
      View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onViewClicked'");
    tixianView = view;
    // Debounced so a burst of taps produces one onViewClicked call.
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
    InviteShopIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.money = null;
    target.moneyTxt = null;
    target.recycle = null;

    tixianView.setOnClickListener(null);
    tixianView = null;
  }
}

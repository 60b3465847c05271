/*
 * Links the ten view fields of MyPensionDetailActivity to their layout views and wires clicks on
 * the goods row to its OnClick. unbind clears every field and detaches that listener.
 */
package com.nortafen.user.me.pension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class MyPensionDetailActivity_ViewBinding implements Unbinder {
  private MyPensionDetailActivity target;

  private View view2131297823;

  @UiThread
  public MyPensionDetailActivity_ViewBinding(MyPensionDetailActivity target) {
    // Delegates with the decor view of the activity window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPensionDetailActivity_ViewBinding(final MyPensionDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: findRequiredViewAsType fails with the quoted field name when the id
    // is absent or the view has a different type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_address, "field 'tvAddress'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_goods, "field 'tvGoods'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_method, "field 'tvMethod'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_name, "field 'tvName'", TextView.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_red_packet, "field 'tvRedPacket'", TextView.class);
    target.rlReadPacket = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_rl_red_packet, "field 'rlReadPacket'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_tv_number, "field 'tvNumber'", TextView.class);
    // Only the goods row gets a listener. The view is kept in a field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.my_pension_detail_rl_goods, "method 'OnClick'");
    view2131297823 = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards accepted ones to
    // OnClick.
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
    MyPensionDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAddress = null;
    target.tvGoods = null;
    target.tvMethod = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvRedPacket = null;
    target.rlReadPacket = null;
    target.tvTime = null;
    target.tvNumber = null;

    // Removing the listener drops the inner class's reference to the activity.
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
  }
}

/*
 * Wires the seven row views of a pension list item to the fields of a MyPensionAdapter.Holder, and
 * later releases them. Each field is found by its item_my_pension id inside the row view and cast
 * to the declared type. ButterKnife fails at construction if a view is missing or has another
 * type. unbind clears the target reference before nulling the fields, so calling it twice throws.
 */
package com.nortafen.user.me.pension.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class MyPensionAdapter$Holder_ViewBinding implements Unbinder {
  private MyPensionAdapter.Holder target;

  @UiThread
  public MyPensionAdapter$Holder_ViewBinding(MyPensionAdapter.Holder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_my_pension_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_count, "field 'tvCount'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_money, "field 'tvMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_name, "field 'tvName'", TextView.class);
    target.tvPension = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_pension, "field 'tvPension'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_my_pension_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPensionAdapter.Holder target = this.target;
    // The target was nulled by an earlier unbind; this guard stops the fields being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvCount = null;
    target.tvDesc = null;
    target.tvMoney = null;
    target.tvName = null;
    target.tvPension = null;
    target.tvTime = null;
  }
}

/*
 * Wires the six header views of the pension list to the fields of a MyPensionAdapter.Header, and
 * later releases them. The constructor looks each view up by id inside the inflated source view
 * and casts it to the field's type. A missing view or a wrong type makes ButterKnife fail right
 * away. unbind drops the target reference first, then nulls every field, so one binding can be
 * cleared only once.
 */
package com.nortafen.user.me.pension.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;

public class MyPensionAdapter$Header_ViewBinding implements Unbinder {
  private MyPensionAdapter.Header target;

  @UiThread
  public MyPensionAdapter$Header_ViewBinding(MyPensionAdapter.Header target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.my_pension_iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.my_pension_tv_age, "field 'tvAge'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.my_pension_tv_name, "field 'tvName'", TextView.class);
    target.tvPension = Utils.findRequiredViewAsType(source, R.id.my_pension_tv_money, "field 'tvPension'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.my_pension_detail_iv_bg, "field 'ivBackground'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.my_pension_tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPensionAdapter.Header target = this.target;
    // A second unbind call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvAge = null;
    target.tvName = null;
    target.tvPension = null;
    target.ivBackground = null;
    target.tvRule = null;
  }
}

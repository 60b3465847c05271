/*
 * Links RedPacketActivity's three view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and each lookup must find the view
 * and match the field's type. unbind nulls the fields and the stored target.
 */
package com.nortafen.user.redPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nortafen.user.R;

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // The decor view is the root of the whole window, so the ids are found wherever they sit in
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    target.red_packet_banner = Utils.findRequiredViewAsType(source, R.id.red_packet_banner, "field 'red_packet_banner'", Banner.class);
    target.redPacketRecy = Utils.findRequiredViewAsType(source, R.id.red_packet_recy, "field 'redPacketRecy'", RecyclerView.class);
    target.redPacketSwip = Utils.findRequiredViewAsType(source, R.id.red_packet_swip, "field 'redPacketSwip'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind has run, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.red_packet_banner = null;
    target.redPacketRecy = null;
    target.redPacketSwip = null;
  }
}

/*
 * Connects WithCashRecordActivity to its layout. It finds tixianzhong, yitixian, recycle and
 * llNodata for the activity's fields and sends clicks from tixianzhong, yitixian and kefu to
 * onClick, whose switch tells them apart by id. unbind nulls those fields and detaches the three
 * listeners; a second call throws IllegalStateException.
 */
package com.nortafen.user.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class WithCashRecordActivity_ViewBinding implements Unbinder {
  private WithCashRecordActivity target;

  /**
   * These three fields keep the clickable views (tixianzhong, yitixian, kefu, in that order) only
   * so that unbind can clear their listeners.
   */
  private View view7f0909a0;

  private View view7f090ac5;

  private View view7f090516;

  @UiThread
  public WithCashRecordActivity_ViewBinding(WithCashRecordActivity target) {
    // Searches the decor view, so the content view must be set first; the activity calls
    // ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithCashRecordActivity_ViewBinding(final WithCashRecordActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the typed field and the click source.
    view = Utils.findRequiredView(source, R.id.tixianzhong, "field 'tixianzhong' and method 'onClick'");
    target.tixianzhong = Utils.castView(view, R.id.tixianzhong, "field 'tixianzhong'", TextView.class);
    view7f0909a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yitixian, "field 'yitixian' and method 'onClick'");
    target.yitixian = Utils.castView(view, R.id.yitixian, "field 'yitixian'", TextView.class);
    view7f090ac5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // kefu has no activity field; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    view7f090516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithCashRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tixianzhong = null;
    target.yitixian = null;
    target.recycle = null;
    target.llNodata = null;

    // Removing the listeners drops their references to the activity that the views would otherwise
    // keep.
    view7f0909a0.setOnClickListener(null);
    view7f0909a0 = null;
    view7f090ac5.setOnClickListener(null);
    view7f090ac5 = null;
    view7f090516.setOnClickListener(null);
    view7f090516 = null;
  }
}

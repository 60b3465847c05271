/*
 * Connects MyIncomeActivity's five view fields and four clickable views to the activity's layout,
 * and removes them again. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id with a required lookup and puts a debouncing listener
 * on each clickable view, which forwards the click to onViewClicked. It keeps each of those views
 * in a field. unbind clears the fields and listeners and throws if it is called a second time.
 */
package com.nortafen.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  /**
   * Each of the four View fields keeps a clicked view, so that unbind can remove its listener.
   */
  private View view2131297617;

  private View view2131297625;

  private View view2131296519;

  private View view2131297808;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    // view is reused for each lookup and then copied into its own field.
    View view;
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.txtFanxian = Utils.findRequiredViewAsType(source, R.id.txt_fanxian, "field 'txtFanxian'", TextView.class);
    target.txtHongbao = Utils.findRequiredViewAsType(source, R.id.txt_hongbao, "field 'txtHongbao'", TextView.class);
    target.txtYaoqing = Utils.findRequiredViewAsType(source, R.id.txt_yaoqing, "field 'txtYaoqing'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_fanxian, "method 'onViewClicked'");
    view2131297617 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hongbao, "method 'onViewClicked'");
    view2131297625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yaoqing, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMoney = null;
    target.txtFanxian = null;
    target.txtHongbao = null;
    target.txtYaoqing = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity from the views.
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
  }
}

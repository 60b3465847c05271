/*
 * Connects a WithCashActivity to its layout views. The constructor looks up each required view by
 * its R.id, stores it in the activity's matching field, and gives eight views a debouncing click
 * listener that forwards to target.onClick. unbind reverses both steps. Utils.findRequiredView
 * throws if an id is missing under the source view, so the layout must contain every id listed
 * here. Binding must run after the activity's content view is set, and unbind can succeed only
 * once.
 */
package com.nortafen.user.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class WithCashActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private WithCashActivity target;

  /**
   * Keeps the view found under R.id.ll_ali_opened so that unbind can clear its listener. The View
   * fields below do the same, in order, for bind, unbind, record, ali, wechat, tixian and
   * quanbutixian.
   */
  private View view7f09053b;

  private View view7f0900cf;

  private View view7f090a68;

  private View view7f090821;

  private View view7f09009a;

  private View view7f090aa1;

  private View view7f09099f;

  private View view7f09071a;

  @UiThread
  public WithCashActivity_ViewBinding(WithCashActivity target) {
    // The window's decor view is the search root, so setContentView must already have placed the
    // layout in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithCashActivity_ViewBinding(final WithCashActivity target, View source) {
    this.target = target;

    View view;
    // aliLine and wechatLine are stored as plain View. The other lookups use
    // findRequiredViewAsType, which also checks the view's class and names the field in its error
    // message.
    target.aliLine = Utils.findRequiredView(source, R.id.ali_line, "field 'aliLine'");
    target.wechatLine = Utils.findRequiredView(source, R.id.wechat_line, "field 'wechatLine'");
    target.aliName = Utils.findRequiredViewAsType(source, R.id.ali_name, "field 'aliName'", EditText.class);
    target.aliAccount = Utils.findRequiredViewAsType(source, R.id.ali_account, "field 'aliAccount'", EditText.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.wechatUnopen = Utils.findRequiredViewAsType(source, R.id.wechat_unopen, "field 'wechatUnopen'", LinearLayout.class);
    target.withcashType = Utils.findRequiredViewAsType(source, R.id.withcash_type, "field 'withcashType'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    target.undealMoney = Utils.findRequiredViewAsType(source, R.id.undeal_money, "field 'undealMoney'", TextView.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    // The view is looked up once. castView then assigns the typed field, and the same instance
    // gets the listener, so the field and the click source are always the same view.
    view = Utils.findRequiredView(source, R.id.ll_ali_opened, "field 'llAliOpened' and method 'onClick'");
    target.llAliOpened = Utils.castView(view, R.id.ll_ali_opened, "field 'llAliOpened'", LinearLayout.class);
    view7f09053b = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, which must tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    target.llAliUnopen = Utils.findRequiredViewAsType(source, R.id.ll_ali_unopen, "field 'llAliUnopen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onClick'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", Button.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtAliName = Utils.findRequiredViewAsType(source, R.id.txt_ali_name, "field 'txtAliName'", TextView.class);
    target.txtAliAccount = Utils.findRequiredViewAsType(source, R.id.txt_ali_account, "field 'txtAliAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind, "field 'unbind' and method 'onClick'");
    target.unbind = Utils.castView(view, R.id.unbind, "field 'unbind'", TextView.class);
    view7f090a68 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtLimit = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'txtLimit'", TextView.class);
    // record, ali, wechat, tixian and quanbutixian only get click listeners; no activity field
    // receives these views.
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    view7f090821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali, "method 'onClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onClick'");
    view7f090aa1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "method 'onClick'");
    view7f09099f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quanbutixian, "method 'onClick'");
    view7f09071a = view;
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
    WithCashActivity target = this.target;
    // Reading target first lets a second unbind fail with IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code that runs after unbind
    // must not touch them.
    target.aliLine = null;
    target.wechatLine = null;
    target.aliName = null;
    target.aliAccount = null;
    target.llAli = null;
    target.wechatUnopen = null;
    target.withcashType = null;
    target.moneyEdit = null;
    target.undealMoney = null;
    target.llInput = null;
    target.llAliOpened = null;
    target.llAliUnopen = null;
    target.bind = null;
    target.txtAliName = null;
    target.txtAliAccount = null;
    target.unbind = null;
    target.txtLimit = null;

    // Detaching each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    view7f09053b.setOnClickListener(null);
    view7f09053b = null;
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090a68.setOnClickListener(null);
    view7f090a68 = null;
    view7f090821.setOnClickListener(null);
    view7f090821 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090aa1.setOnClickListener(null);
    view7f090aa1 = null;
    view7f09099f.setOnClickListener(null);
    view7f09099f = null;
    view7f09071a.setOnClickListener(null);
    view7f09071a = null;
  }
}

/*
 * Wires AddInvoiceActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view, throwing if one is absent or of the wrong type, and
 * routes clicks on the two type rows and the submit button to onViewClicked. unbind undoes all of
 * it, and may run only once.
 */
package com.nortafen.user.shop.invoice.addInvoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class AddInvoiceActivity_ViewBinding implements Unbinder {
  private AddInvoiceActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131296370;

  private View view2131296376;

  private View view2131296375;

  @UiThread
  public AddInvoiceActivity_ViewBinding(AddInvoiceActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInvoiceActivity_ViewBinding(final AddInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.addInvoiceBusCheckbox = Utils.findRequiredViewAsType(source, R.id.add_invoice_bus_checkbox, "field 'addInvoiceBusCheckbox'", CheckBox.class);
    target.addInvoiceUserCheckbox = Utils.findRequiredViewAsType(source, R.id.add_invoice_user_checkbox, "field 'addInvoiceUserCheckbox'", CheckBox.class);
    target.addInvoiceEtName = Utils.findRequiredViewAsType(source, R.id.add_invoice_et_name, "field 'addInvoiceEtName'", EditText.class);
    target.addInvoiceNameAll = Utils.findRequiredViewAsType(source, R.id.add_invoice_name_all, "field 'addInvoiceNameAll'", LinearLayout.class);
    // Looked up as a plain View, so no type check applies.
    target.addInvoiceView = Utils.findRequiredView(source, R.id.add_invoice_view, "field 'addInvoiceView'");
    target.addInvoiceEtNumber = Utils.findRequiredViewAsType(source, R.id.add_invoice_et_number, "field 'addInvoiceEtNumber'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_invoice_bus, "method 'onViewClicked'");
    view2131296370 = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so a quick double tap on submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_invoice_user, "method 'onViewClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_invoice_tv_push, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInvoiceActivity target = this.target;
    // target is cleared before anything else, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addInvoiceBusCheckbox = null;
    target.addInvoiceUserCheckbox = null;
    target.addInvoiceEtName = null;
    target.addInvoiceNameAll = null;
    target.addInvoiceView = null;
    target.addInvoiceEtNumber = null;
    target.textView = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}

/*
 * Wires the activity to its layout. The constructor finds the RecyclerView and the add button
 * under the decor view or a given root. It attaches a debouncing click listener that forwards to
 * onViewClicked. unbind clears the field and the listener, and a second call throws.
 */
package com.nortafen.user.shop.invoice.invoiceLv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InvoiceLvActivity_ViewBinding implements Unbinder {
  private InvoiceLvActivity target;

  /**
   * Kept only so unbind can detach the click listener from the add button.
   */
  private View view2131298785;

  @UiThread
  public InvoiceLvActivity_ViewBinding(InvoiceLvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceLvActivity_ViewBinding(final InvoiceLvActivity target, View source) {
    this.target = target;

    View view;
    target.invoiceRv = Utils.findRequiredViewAsType(source, R.id.invoice_rv, "field 'invoiceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_invoice, "method 'onViewClicked'");
    view2131298785 = view;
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
    InvoiceLvActivity target = this.target;
    // Guards against double unbinding. Once target is nulled, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceRv = null;

    view2131298785.setOnClickListener(null);
    view2131298785 = null;
  }
}

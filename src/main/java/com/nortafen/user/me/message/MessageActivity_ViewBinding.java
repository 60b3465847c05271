/*
 * Fills MessageActivity's two view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as that root. Each lookup throws an error
 * naming the field if the view is missing or has the wrong type.
 */
package com.nortafen.user.me.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.meMessageRvList = Utils.findRequiredViewAsType(source, R.id.me_message_rv_list, "field 'meMessageRvList'", RecyclerView.class);
    target.meMessageRefresh = Utils.findRequiredViewAsType(source, R.id.me_message_refresh, "field 'meMessageRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // unbind works only once, because the first call nulls target and any later call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meMessageRvList = null;
    target.meMessageRefresh = null;
  }
}

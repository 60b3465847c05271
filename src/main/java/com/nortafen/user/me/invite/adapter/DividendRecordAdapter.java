/*
 * Reuses its parent's invited-user rows unchanged and binds nothing of its own.
 */
package com.nortafen.user.me.invite.adapter;

import android.content.Context;

/**
 * DividendRecordActivity 的徒弟列表（与 InviteAdapter 同一行样式）。
 */
public class DividendRecordAdapter extends InviteAdapter {

    public DividendRecordAdapter(Context context) {
        super(context);
    }
}

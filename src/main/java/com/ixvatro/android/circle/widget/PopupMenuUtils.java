/*
 * Shows a one-item popup anchored at view; choosing the item asks InteractInteractionImpl to
 * delete a comment or a reply and reports the result with a Toast. A true result also posts
 * INTERACTION_INFO_REFRESH on the default EventBus so that subscribed screens reload. A false
 * result or an error only shows a message.
 */
package com.ixvatro.android.circle.widget;

import android.app.Activity;
import android.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论 / 回复的长按菜单："删除"。type "deleteReply": id = replyId；"deleteComment": id = trendId。
 */
public class PopupMenuUtils {

    public static void showPopupMenu(final Activity activity, View view, final String id, final String commentId, final String type) {
        PopupMenu popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenu().add("删除");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                IBaseInteraction.BaseListener<Boolean> listener = new IBaseInteraction.BaseListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        Toast.makeText(activity, result ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
                        // success(false) means the request finished but nothing was deleted, so
                        // only the failure Toast appears and no refresh is posted.
                        if (result) {
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Concatenating with "" turns a null msg into the text "null".
                        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                };
                // Any type other than "deleteComment", including null, goes to deleteReply.
                if ("deleteComment".equals(type)) {
                    new InteractInteractionImpl().deleteComment(id, commentId, listener);
                } else {
                    new InteractInteractionImpl().deleteReply(id, commentId, listener);
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popupMenu.show();
    }
}

/*
 * Shows the friend's current remark in an edit box and, on save, sends the trimmed text with the
 * logged-in id and the friend's id. Only a true answer ends the page with the new name; a false
 * answer or a request error keeps it open with a message.
 */
package com.nortafen.user.friend.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.friend.entity.IsFriendData;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置备注: Data = the friend (IsFriendData, trendsUserId = the friend's id). Saves the remark
 * (friendship/setDisplayName) and returns RESULT_OK with "display_name" to BookDetailActivity.
 */
public class RemarkSetActivity extends CommonActivity {

    private EditText etName;
    private IsFriendData mFriend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_set);
        // The intent data must be an IsFriendData; any other type fails this cast at start.
        mFriend = (IsFriendData) getIntentData();
        etName = (EditText) findViewById(R.id.remark_set_et_name);
        // With no remark yet, the box is left as laid out.
        if (!TextUtils.isEmpty(mFriend.displayName)) {
            etName.setText(mFriend.displayName);
        }
        findViewById(R.id.remark_set_tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // An empty remark clears it.
        final String displayName = etName.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // Needs a stored login: AppDiskCache.getLogin() returns null when none is cached.
        map.put("userId", AppDiskCache.getLogin().RyUserId);
        // The friend is identified by its trendsUserId.
        map.put("friendId", mFriend.trendsUserId);
        map.put("displayName", displayName);
        APIWrapper.getInstance()
                .modifyDisplayName(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean ok) {
                        if (ok) {
                            // The caller receives exactly the trimmed text that was saved.
                            setResult(RESULT_OK, new Intent().putExtra("display_name", displayName));
                            finish();
                        } else {
                            showMessage("修改失败");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Shows the throwable's message; the page stays open for another try.
                        showMessage(e.getMessage());
                    }
                }));
    }
}

/*
 * Presents and edits the signed-in user's profile for a MeInfoView. onStart reads the cached login
 * and, when it has a non-zero user id, fetches the profile. The profile arrives in
 * success(MeInfoData), which fills the view, the disk cache and the VIP fields of the cached
 * login. Avatar, name and sex edits change the held MeInfoData and then call updateUserInfo, which
 * posts name, avatar and sex together, so edits depend on a profile having been loaded first. A
 * confirmed update is copied into the login cache, the interaction user config and the RongIM user
 * cache; a failed one reloads the profile from the server.
 */
package com.nortafen.user.me.info.present.impl;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.info.entity.MeInfoData;
import com.nortafen.user.me.info.model.MeInfoInteraction;
import com.nortafen.user.me.info.model.impl.MeInfoInteractionImpl;
import com.nortafen.user.me.info.present.MeInfoPresent;
import com.nortafen.user.me.info.view.MeInfoView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeInfoPresentImpl implements MeInfoPresent, IBaseInteraction.BaseListener<MeInfoData> {
    private MeInfoView mView;
    private MeInfoInteraction mInteraction;
    /**
     * Starts empty, so userId reads 0 until onStart finds a cached login.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Replaced wholesale by each loaded profile; edits mutate this object, and updateUserInfo
     * reads the three editable fields from it.
     */
    private MeInfoData mMeInfoData = new MeInfoData();

    public MeInfoPresentImpl(MeInfoView view) {
        mView = view;
        mInteraction = new MeInfoInteractionImpl();
    }

    @Override
    public void uploadIcon(String path) {
        // Only the first returned address becomes the new avatar. It is cached and shown before
        // the server update runs, and an upload error leaves the held profile unchanged.
        mInteraction.uploadIcon(path, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<List<String>>() {
            @Override
            public void success(List<String> data) {
                mMeInfoData.headPic = data.get(0);
                AppDiskCache.setMeInfo(mMeInfoData);
                mView.setRoundedImageView(data.get(0));
                updateUserInfo();
            }

            @Override
            public void error(String errorMsg) {
                mView.showMsg(errorMsg);
            }
        });
    }

    @Override
    public void updateMeInfo() {
        LayoutInflater inflater = LayoutInflater.from(mView.getCurrentActivity());
        View inputView = inflater.inflate(R.layout.update_user_name, null);
        final EditText et_name = (EditText) inputView.findViewById(R.id.et_name);
        //设置input
        et_name.setFilters(new InputFilter[]{mEmoFilter, new InputFilter.LengthFilter(15)});
        et_name.setText(mMeInfoData.name);
        // The cursor is placed only when there is text; e.g. a 4-character name puts it at index
        // 4.
        if (et_name.length() > 0) {
            et_name.setSelection(et_name.length());
        }
        BCDialogUtil.getInputDialog(mView.getCurrentActivity(), R.color.main_color, inputView, "修改名称", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only names of 1 to 15 characters pass; an empty name shows an error and stores
                // nothing. A valid name updates the view and the held profile before the server
                // call, and this path writes no disk cache.
                String name = et_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    mView.showMsg("修改名称不能为空");
                } else if (name.length() > 15) {
                    mView.showMsg("名称不能大于15个字，包括标点符号等");
                } else {
                    mView.setName(name);
                    mMeInfoData.name = name;
                    updateUserInfo();
                }
            }
        }, null);
    }

    @Override
    public void uploadSex(String sex) {
        // The disk cache is written before the server confirms; a failed update then reloads the
        // server profile through the error path of updateUserInfo.
        mMeInfoData.sex = sex;
        AppDiskCache.setMeInfo(mMeInfoData);
        updateUserInfo();
    }

    @Override
    public int getCertification() {
        // Both flags at 1 gives CERTIFICATE; isCertificate 0 with isCertification 1 gives
        // CERTIFICATING; any other pair, such as 1 and 0, gives NO_CERTIFICATION.
        if (mMeInfoData.isCertificate == 1 && mMeInfoData.isCertification == 1) {
            //通过认证
            return CERTIFICATE;
        } else if (mMeInfoData.isCertificate == 0 && mMeInfoData.isCertification == 1) {
            //待认证
            return CERTIFICATING;
        } else {
            return NO_CERTIFICATION;
        }
    }

    private void updateUserInfo() {
        Map<String, String> params = new HashMap<>();
        // Every edit sends all three editable fields, so changing one resends the current values
        // of the other two.
        params.put("userId", String.valueOf(mLoginData.userId));
        params.put("name", mMeInfoData.name);
        params.put("headPic", mMeInfoData.headPic);
        params.put("sex", mMeInfoData.sex);
        mInteraction.updateUserInfo(params, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                // A false result counts as no change: nothing is cached and no message is shown.
                if (data) {
                    mLoginData.headPic = mMeInfoData.headPic;
                    mLoginData.userName = mMeInfoData.name;
                    AppDiskCache.setLogin(mLoginData);
                    mView.showMsg("修改成功");
                    InteractionUserData userData = new InteractionUserData();
                    userData.id = mLoginData.trendsUserId;
                    userData.name = mLoginData.userName;
                    userData.avatar = mLoginData.headPic;
                    InteractionConfig.getInstance().setUser(userData);
                    // RongIM receives the avatar as a full address built from a fixed prefix plus
                    // the stored headPic.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mLoginData.RyUserId, mLoginData.userName, Uri.parse("https://oss.shop.example/" + mLoginData.headPic)));
                }
            }

            @Override
            public void error(String errorMsg) {
                mView.showMsg(errorMsg);
                // Reloads the server values so the view and disk cache match them again.
                mInteraction.getUserInfo(String.valueOf(mLoginData.userId), mView.getCurrentActivity(), MeInfoPresentImpl.this);
            }
        });
    }

    private InputFilter mEmoFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled on every input change. If any inserted character falls in
            // its ranges, returning an empty string drops the whole insertion; returning null
            // keeps the input as typed.
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emoticsonMatcher = emoji.matcher(source);
            if (emoticsonMatcher.find()) {
                mView.showMsg("禁止输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    public void onStart() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // A user id of 0 skips the fetch, which leaves the held profile empty.
        if (mLoginData.userId == 0) {
            return;
        }

        String userId = String.valueOf(mLoginData.userId);
        mInteraction.getUserInfo(userId, mView.getCurrentActivity(), this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(MeInfoData data) {
        // The background image is cached under its own key before the profile itself is stored.
        AppDiskCache.setBackground(data.backgroundImage);
        mMeInfoData = data;
        AppDiskCache.setMeInfo(mMeInfoData);
        mView.setName(data.name);
        mView.setPhone(data.account);
        mView.setPoint(data.score);
        mView.setRoundedImageView(data.headPic);
        mView.setBgImageView(data.backgroundImage);
        InteractionConfig.getInstance().setBackgroundImg(data.backgroundImage);

        // Only these two values reach setSex; any other value leaves the sex display as it was.
        if (data.sex.equals("男") || data.sex.equals("女")) {
            mView.setSex(data.sex);
        }
        mView.setMeInfoData(mMeInfoData);
        saveVip(mMeInfoData);
    }

    /**
     * Copies the five VIP fields from a profile into the cached login and writes it back; with no
     * cached login it does nothing.
     */
    public static void saveVip(MeInfoData mMeInfoData) {
        if (AppDiskCache.getLogin() != null) {
            // 更新登录缓存内VIP信息
            LoginData login = AppDiskCache.getLogin();
            login.vipType = mMeInfoData.vipType;
            login.isVip = mMeInfoData.isVip;
            login.vipLevel = mMeInfoData.vipLevel;
            login.vipStartTime = mMeInfoData.vipStartTime;
            login.vipEndTime = mMeInfoData.vipEndTime;
            AppDiskCache.setLogin(login);
        }
    }

    @Override
    public void error(String errorMsg) {
        // Profile-load failures reach the user here. The upload and update calls show their own
        // errors.
        mView.showMsg(errorMsg);
    }
}

/*
 * Screen that shows the signed-in user's profile and hands edits to a presenter. onCreate binds
 * the views and creates the presenter, and the activity implements the view callbacks through
 * which name, sex, phone and avatar are set. onStart and onDestroy pass the lifecycle on to the
 * presenter. An image chosen with the picker comes back in onActivityResult and is uploaded
 * through the presenter. The sex row offers a two-item choice that is uploaded and shown at once.
 */
package com.nortafen.user.me.info;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.changePass.ChangePass1Activity;
import com.nortafen.user.me.changePhone.ChangePhone1Activity;
import com.nortafen.user.me.info.entity.MeInfoData;
import com.nortafen.user.me.info.present.MeInfoPresent;
import com.nortafen.user.me.info.present.impl.MeInfoPresentImpl;
import com.nortafen.user.me.info.view.MeInfoView;
import com.nortafen.user.utils.BCPhotoUtils;

import java.util.List;

public class MeInfoActivity extends CommonActivity implements MeInfoView {
    private static final String TAG = MeInfoActivity.class.getSimpleName();
    @BindView(R.id.info_roundedImageView)
    RoundedImageView infoRoundedImageView;
    @BindView(R.id.info_tv_name)
    TextView infoTvName;
    @BindView(R.id.info_tv_phone)
    TextView infoTvPhone;
    @BindView(R.id.info_tv_sex)
    TextView infoTvSex;
    /**
     * Created in initView during onCreate; onStart and onDestroy use it, so it must exist before
     * onStart runs.
     */
    private MeInfoPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        // Must come after setContentView, because binding looks up the annotated views in the
        // inflated layout; the view fields stay null until then.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mPresent = new MeInfoPresentImpl(this);
    }

    @OnClick({R.id.info_roundedImageView, R.id.info_tv_name, R.id.info_tv_phone, R.id.info_tv_sex, R.id.info_tv_change_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_roundedImageView:
                BCPhotoUtils.initLocation2(this, 1);
                break;
            case R.id.info_tv_name:
                mPresent.updateMeInfo();
                break;
            case R.id.info_tv_phone:
                startAct(this, ChangePhone1Activity.class);
                break;
            case R.id.info_tv_sex:
                // The comma-separated literal becomes a two-element array, and the dialog's which
                // index selects from it, so the order of this literal is the order shown.
                String str = "男,女";
                final String[] sexes = str.split(",");
                BCDialogUtil.getDialogItem(getAty(), R.color.interaction_main_color, "", sexes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresent.uploadSex(sexes[which]);
                                // The label is set as soon as the upload call returns, not from a
                                // server response.
                                infoTvSex.setText(sexes[which]);
                            }
                        });
                break;
            case R.id.info_tv_change_pass:
                startAct(this, ChangePass1Activity.class);
                break;
        }
    }


    @Override
    public void setBgImageView(String bgImage) {

    }

    @Override
    public void setRoundedImageView(String headPic) {
        // The avatar is center-cropped, cached on disk in every form, and shows the default head
        // image until loading finishes.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.head_portrait_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The headPic key is appended to a fixed host, and a resize query asks for a 300 by 300
        // fit.
        Glide.with(this)
                .load("https://oss.shop.example/" + headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(requestOptions)
                .into(infoRoundedImageView);
    }

    @Override
    public void setPoint(String point) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; a cancelled pick or any other request code
        // is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used, and it is sent by its compressed path rather
            // than the original; an empty selection makes get(0) throw.
            String headUrl = localMedia.get(0).getCompressPath();
            mPresent.uploadIcon(headUrl);
        }
    }

    /**
     * 接口 MeInfoView
     */
    @Override
    public void setName(String name) {
        infoTvName.setText(name);
    }

    /**
     * 接口 MeInfoView
     */
    @Override
    public void setSex(String sex) {
        infoTvSex.setText(sex);
    }

    /**
     * 接口 MeInfoView
     */
    @Override
    public void setPhone(String phone) {
        // Keeps the first three and the last four of eleven characters, so 12345678901 becomes
        // 123****8901. Characters past the eleventh are dropped, and a string shorter than 11
        // characters throws StringIndexOutOfBoundsException.
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        infoTvPhone.setText(maskedPhone);
    }

    @Override
    public void setMeInfoData(MeInfoData data) {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }


    /**
     * 接口 MeInfoView
     */
    @Override
    public Activity getCurrentActivity() {
        // Returns the activity itself, so presenter code can use it as a Context or an Activity.
        return this;
    }

    /**
     * 接口 MeInfoView
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }
}

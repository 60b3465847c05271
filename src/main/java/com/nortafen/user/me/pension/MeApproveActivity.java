/*
 * Identity verification screen: the user enters a name and an ID number, picks three photos
 * (handheld, front and reverse), and submits through MeApprovePresent. A photo tap records a type
 * code in Type and opens the picker. onActivityResult then shows the chosen image and stores it in
 * mList as a RegisterBean under that code, replacing any entry with the same code. The presenter
 * can prefill the screen through setName, setNumber and the setImage methods, and those setImage
 * methods also append to mList. The submit tap hands mList to the presenter, which reads the text
 * fields back through the getters.
 */
package com.nortafen.user.me.pension;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.pension.entity.RegisterBean;
import com.nortafen.user.me.pension.present.MeApprovePresent;
import com.nortafen.user.me.pension.present.impl.MeApprovePresentImpl;
import com.nortafen.user.me.pension.view.MeApproveView;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.EditUtils;
import com.nortafen.user.utils.IDCard;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MeApproveActivity extends CommonActivity implements MeApproveView {

    @BindView(R.id.approve_et_name)
    EditText etName;
    @BindView(R.id.approve_et_id)
    EditText etNumber;
    @BindView(R.id.approve_iv_id_hand)
    ImageView ivIdHand;
    @BindView(R.id.approve_iv_id_Reverse)
    ImageView ivIdReverse;
    @BindView(R.id.approve_iv_id_front)
    ImageView ivIdFront;

    private MeApprovePresent mPresent;
    /**
     * Paths of the chosen or prefilled photos. Each stays null until a path arrives, because the
     * setters ignore empty paths.
     */
    private String reverseImagePath;
    private String frontImagePath;
    private String handImagePath;
    /**
     * Code of the photo slot waiting for a picker result: "1" is hand, "2" is reverse and "3" is
     * front. It is empty before any tap.
     */
    private String Type = "";
    /**
     * Holds one RegisterBean per photo, with the type code in id. onActivityResult replaces any
     * entry that has the same code, while the setImage methods always append.
     */
    private List<RegisterBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_approve);
        ButterKnife.bind(this);
        mPresent = new MeApprovePresentImpl(this);
        // The name is capped at 10 characters and passed through filter, which rejects non-Chinese
        // input. The ID field is capped at 18 characters and passed through EditUtils.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10),filter});
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18),new EditUtils(this)});
    }

    /**
     * Rejects the whole insertion if any character fails isChinese, so pasting "张a" inserts
     * nothing and shows the message. Returning null keeps the input as typed. Deletions always
     * pass, because their source range is empty and the loop never runs.
     */
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (; start < end; start++) {
                if (!isChinese(source.charAt(start))) {
                    showMsg("只能输入中文");
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Accepts the CJK unified and compatibility ideograph blocks and extension A. It also accepts
     * general punctuation, CJK symbols and punctuation, and half- and full-width forms, so
     * full-width letters pass while ASCII letters and digits do not.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter starts after the Activity's own onStart, each time the screen comes to the
        // foreground.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @OnClick({R.id.approve_iv_id_Reverse,R.id.approve_iv_id_front,R.id.approve_iv_id_hand,R.id.approve_tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.approve_iv_id_Reverse:
                // Type must be set before the picker opens, because onActivityResult reads it to
                // decide which slot the image belongs to.
                Type = "2";
                BCPhotoUtils.selectPhoto(this, 1);
                break;
            case R.id.approve_iv_id_front:
                Type = "3";
                BCPhotoUtils.selectPhoto(this, 1);
                break;
            case R.id.approve_iv_id_hand:
                Type = "1";
                BCPhotoUtils.selectPhoto(this, 1);
                break;
            case R.id.approve_tv_push:
                // The list is passed as it stands, so it may hold fewer than three photos.
                mPresent.push(mList);
                break;
        }
    }


    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public String getNumber() {
        // Returns "" in two cases. An invalid number and a ParseException both show a message
        // first.
        try {
            if(IDCard.IDCardValidate(etNumber.getText().toString())){
                return etNumber.getText().toString();
            }else {
                showMsg("身份证号格式错误");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            showMsg("身份证号格式错误");
        }
        return "";
    }

    @Override
    public String getHandImagePath() {
        // Null if no photo was chosen or prefilled.
        return handImagePath;
    }

    @Override
    public String getFrontImagePath() {
        return frontImagePath;
    }

    @Override
    public String getReverseImagePath() {
        return reverseImagePath;
    }

    @Override
    public void setName(String nameText) {
        etName.setText(nameText);
    }

    @Override
    public void setNumber(String numberText) {
        etNumber.setText(numberText);
    }

    @Override
    public void setImageHand(String handImagePath) {
        // An empty or null path leaves the slot untouched, so the view keeps its default image.
        if(!TextUtils.isEmpty(handImagePath)){
            this.handImagePath = handImagePath;
            // Appends without checking for an existing code "1" entry.
            mList.add(new RegisterBean("1",handImagePath));
            // The stored path is relative: the base address is added only for display, with the
            // default image shown as a placeholder.
            Glide.with(this).load("https://oss.example/"+handImagePath).apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop()).into(ivIdHand);
        }
    }

    @Override
    public void setImageFront(String frontImagePath) {
        if(!TextUtils.isEmpty(frontImagePath)){
            // Same steps as setImageHand, using code "3" and the front view.
            this.frontImagePath = frontImagePath;
            mList.add(new RegisterBean("3",frontImagePath));
            Glide.with(this).load("https://oss.example/"+frontImagePath).apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop()).into(ivIdFront);
        }
    }

    @Override
    public void setImageReverse(String reverseImagePath) {
        if(!TextUtils.isEmpty(reverseImagePath)){
            // Same steps as setImageHand, using code "2" and the reverse view.
            this.reverseImagePath = reverseImagePath;
            mList.add(new RegisterBean("2",reverseImagePath));
            Glide.with(this).load("https://oss.example/"+reverseImagePath).apply(new RequestOptions().placeholder(R.mipmap.img_default).centerCrop()).into(ivIdReverse);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    /**
     * Left empty, so the presenter's progress calls have no visible effect on this screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selection is used, and get(0) throws if the selection list is
                    // empty.
                    String imagePath = selectList.get(0).getCompressPath();
                    // An empty Type, left when no photo was tapped first, matches no case, and the
                    // result is dropped.
                    switch (Type){
                        case "1":
                            // The scale type is set before loading so that the picked photo fills
                            // the view in the same way as the centerCrop prefills.
                            ivIdHand.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(this).load(imagePath).into(ivIdHand);
                            handImagePath = imagePath;
                            // Scans mList for entries whose id equals Type and replaces them, and
                            // adds a new entry only when none is found. For example, picking the
                            // hand photo twice leaves one code "1" entry holding the newer path.
                            boolean handReplaced = false;
                            for (int i = 0;i<mList.size();i++){
                                if(mList.get(i).id.equals(Type)){
                                    // Every matching entry is replaced, not just the first, so any
                                    // duplicates added by the setImage methods all take the new
                                    // path.
                                    mList.set(i,new RegisterBean(Type,imagePath));
                                    handReplaced = true;
                                }
                            }
                            if(!handReplaced){
                                mList.add(new RegisterBean(Type,imagePath));
                            }
                            break;
                        case "2":
                            // Same replace-or-add steps, applied to the reverse slot with code
                            // "2".
                            ivIdReverse.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(this).load(imagePath).into(ivIdReverse);
                            reverseImagePath = imagePath;
                            boolean reverseReplaced = false;
                            for (int i = 0;i<mList.size();i++){
                                if(mList.get(i).id.equals(Type)){
                                    mList.set(i,new RegisterBean(Type,imagePath));
                                    reverseReplaced = true;
                                }
                            }
                            if(!reverseReplaced){
                                mList.add(new RegisterBean(Type,imagePath));
                            }
                            break;
                        case "3":
                            // Same replace-or-add steps, applied to the front slot with code "3".
                            ivIdFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            Glide.with(this).load(imagePath).into(ivIdFront);
                            frontImagePath = imagePath;
                            boolean frontReplaced = false;
                            for (int i = 0;i<mList.size();i++){
                                if(mList.get(i).id.equals(Type)){
                                    mList.set(i,new RegisterBean(Type,imagePath));
                                    frontReplaced = true;
                                }
                            }
                            if(!frontReplaced){
                                mList.add(new RegisterBean(Type,imagePath));
                            }
                            break;
                    }
                    break;
            }
        }
    }
}

/*
 * Form screen for publishing a listing, or editing one when the launching Intent carries an
 * IdleDetailData. onCreate builds the views, then initData fills the form and sets idleId in edit
 * mode. Prices are kept in fields set by the price dialog, images in mList, which is shared with
 * PushIdleAdapter and changed by picker results and deletions, and the address arrives through an
 * EventBus event. The publish button checks the inputs in a fixed order and hands mList to the
 * presenter, while the PushIdleView getters expose the other form values.
 */
package com.nortafen.user.idle.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.utils.BCToolsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.detail.entity.IdleDetailData;
import com.nortafen.user.idle.push.adapter.PushIdleAdapter;
import com.nortafen.user.idle.push.present.PushIdlePresent;
import com.nortafen.user.idle.push.present.impl.PushIdlePresentImpl;
import com.nortafen.user.idle.push.view.PushIdleView;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.EditUtils;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetTextI18n")
public class PushIdleActivity extends CommonActivity implements PushIdleView, PushIdleAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.push_recycle) RecyclerView rvList;
    @BindView(R.id.push_tv_old_price) TextView tvOldPrice;
    @BindView(R.id.push_tv_now_price) TextView tvNowPrice;
    @BindView(R.id.push_tv_1) TextView tvPrice;
    @BindView(R.id.push_et_push_name) EditText etTitle;
    @BindView(R.id.push_et_push_content) EditText etContent;
    @BindView(R.id.push_et_push_phone) EditText etPhone;
    @BindView(R.id.push_tv_address) TextView tvAddress;
    @BindView(R.id.push_tv_push) TextView tvPush;
    /**
     * The same list object is given to the adapter. After each change, setImages is called so the
     * grid redraws.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private PushIdleAdapter mAdapter;
    private PushIdlePresent mPresent;
    private String oldPrice;
    private String newPrice;
    private String idleId;     //闲置宝贝ID,编辑用的。
    public static final int IMAGE_ITEM_ADD = -1;
    private String cityId;
    private String areaId;
    /**
     * 最多选择图片的个数
     */
    private int maxImgCount = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_idle);
        // Registering here and unregistering in onDestroy keeps the address event flowing only
        // while the screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // An empty id means a new listing. initData overwrites it when editing.
        idleId = "";
        initView();
        initData();
    }

    private void initData() {
        IdleDetailData data = (IdleDetailData) getIntentData();
        // Without Intent data the form stays blank, and both prices stay null until the dialog is
        // confirmed.
        if (data == null) return;
        cityId = data.cityId;
        areaId = data.areaId;
        newPrice = data.newPrice;
        oldPrice = data.oldPrice;
        idleId = data.id;
        // In edit mode the single price label is hidden and both price labels are shown filled.
        tvPrice.setVisibility(View.GONE);
        tvNowPrice.setVisibility(View.VISIBLE);
        tvOldPrice.setVisibility(View.VISIBLE);
        tvNowPrice.setText("现价：¥" + data.newPrice);
        tvOldPrice.setText("原价：¥" + data.oldPrice);
        tvAddress.setText(data.address);
        etTitle.setText(data.name);
        etContent.setText(data.sunmmary);
        etPhone.setText(data.phone);
        // Stored pictures are added with the false flag, so a preview prefixes the image host to
        // their keys instead of treating them as local paths.
        if (!TextUtils.isEmpty(data.idlePic)) {
            String[] split = data.idlePic.split(",");
            for (String s : split) {
                mList.add(new ImageItem(s, false));
            }
            // setImages is called only when the listing has pictures. Otherwise the grid keeps the
            // empty list set up in initView.
            mAdapter.setImages(mList);
        }
    }

    private void initView() {
        tvNowPrice.setVisibility(View.GONE);
        tvOldPrice.setVisibility(View.GONE);
        rvList.setLayoutManager(new GridLayoutManager(this, 3));
        rvList.setHasFixedSize(true);
        // The adapter gets the shared list and the limit of 6 images and shows them three per row.
        mAdapter = new PushIdleAdapter(this, mList, maxImgCount);
        mAdapter.setOnItemDetailClickListener(this);
        rvList.setAdapter(mAdapter);
        mPresent = new PushIdlePresentImpl(this);
        // The title is capped at 30 characters, then passed through the EditUtils filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(30), new EditUtils(this)};
        etTitle.setFilters(filters);
        //软键盘弹起时隐藏发布按钮
        findViewById(R.id.ll_main).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取窗口的可见区域
                findViewById(R.id.ll_main).getWindowVisibleDisplayFrame(r);
                //可见区域的高度
                int visibleHeight = r.bottom - r.top;
                int rootHeight = findViewById(R.id.ll_main).getHeight();
                //可见高度与布局高度的比率
                boolean isKeyboardShowing = (visibleHeight / (double) rootHeight) < 0.8;
                if (isKeyboardShowing) {//如果软键盘弹起
                    Log.d("TAG", "软键盘显示");
                    tvPush.setVisibility(View.GONE);
                } else {
                    Log.d("TAG", "软键盘隐藏");
                    tvPush.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        // Only address-selection events are handled, and their value is the text shown as the
        // address.
        if (InteractionFlag.Event.REGISTER_SELECT_ADDRESS.ordinal() == eventData.type) {
            tvAddress.setText((String) eventData.value);
        }
    }

    @Override
    public String getName() {
        return etTitle.getText().toString();
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getContent() {
        return etContent.getText().toString();
    }

    @Override
    public String getAddress() {
        return tvAddress.getText().toString();
    }

    /**
     * Returns the stored field rather than the label, so it is null for a new listing until the
     * price dialog is confirmed.
     */
    @Override
    public String getNowPrice() {
        return newPrice;
    }

    @Override
    public String getOldPrice() {
        return oldPrice;
    }

    @Override
    public String getCityId() {
        return cityId;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public String getId() {
        // An empty string means a new listing, and the edited listing's id otherwise.
        return idleId;
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @OnClick({R.id.push_rv_price_all, R.id.push_tv_address, R.id.push_tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_rv_price_all:
                getDialog();
                break;
            case R.id.push_tv_address:
                mPresent.getArea(tvAddress, findViewById(R.id.ll_main));
                break;
            case R.id.push_tv_push:
                // The checks run in order and the first failure shows its message and stops. The
                // order is title, phone present, phone length, description, address, price.
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    showMessage("宝贝标题 品牌品类不可少哦");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showMessage("请输入您的联系电话");
                    return;
                }
                // The phone must be exactly 11 characters after trimming, so a 10-digit entry is
                // rejected. Its characters are not checked.
                if (etPhone.getText().toString().trim().length() != 11) {
                    showMessage("请正确填写手机号");
                    return;
                }
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    showMessage("描述一下宝贝的细节和使用情况");
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                    showMessage("请选择地区");
                    return;
                }
                // This reads the displayed current-price label, which the price dialog or initData
                // fills.
                if (TextUtils.isEmpty(tvNowPrice.getText().toString().trim())) {
                    showMessage("价格不能为空");
                    return;
                }
                // Only the image list is passed here. Text fields and prices are available through
                // the getters.
                mPresent.push(mList);
                break;
        }
    }

    private void getDialog() {
        final AlertDialog.Builder builder = getAlertDialog();
        final AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_push_idle_layout, null);
        final EditText now_price = view.findViewById(R.id.dialog_push_idle_now_price);
        final EditText old_price = view.findViewById(R.id.dialog_push_idle_old_price);
        TextView tvYes = view.findViewById(R.id.dialog_push_idle_tv_yes);
        TextView tvNo = view.findViewById(R.id.dialog_push_idle_tv_no);
        now_price.setFocusable(true);
        now_price.setFocusableInTouchMode(true);
        now_price.requestFocus();
        // The dialog is prefilled with earlier values, and the cursor goes to the end only when a
        // value exists, because setSelection needs a length.
        now_price.setText(newPrice);
        old_price.setText(oldPrice);
        if (newPrice != null) now_price.setSelection(newPrice.length());
        if (oldPrice != null) old_price.setSelection(oldPrice.length());
        dialog.setView(view);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both prices must be non-empty. No numeric or range check is made here.
                if (TextUtils.isEmpty(now_price.getText().toString())) {
                    showMessage("现价不能为空");
                    return;
                }
                if (TextUtils.isEmpty(old_price.getText().toString())) {
                    showMessage("原价不能为空");
                    return;
                }
                BCToolsUtil.hideKeyboard(getAty());
                tvPrice.setVisibility(View.GONE);
                tvNowPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setVisibility(View.VISIBLE);
                // The raw text is stored for the getters, while the labels show it with their
                // prefixes.
                newPrice = now_price.getText().toString();
                oldPrice = old_price.getText().toString();
                tvNowPrice.setText("现价：¥" + now_price.getText().toString());
                tvOldPrice.setText("原价：¥" + old_price.getText().toString());
                dialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel changes nothing except hiding the keyboard and closing the dialog.
                BCToolsUtil.hideKeyboard(getAty());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(int position) {
        /*
         * 点击图片事件
         *
         * @param position 位置
         */
        if (position != mList.size() && (position != 2 || mList.get(position) != null)) {
            //点击预览图片
            mList = mAdapter.getImages();
            ImageItem item = mList.get(position);
            String itemUrl = "https://oss.shop.example/";
            // Local picks are shown from their file path. Stored pictures get the image host
            // prefixed to their key.
            String url = item.isLocal ? item.path : itemUrl + item.path;
            PhotoGalleryData data = new PhotoGalleryData(true, 0, url);
            Intent intent = new Intent(this, PhotoGalleryActivity.class);
            intent.putExtra("Data", data);
            startActivity(intent);
        } else {
            // Only the remaining slots may be picked. With 4 images, at most 2 more are allowed.
            BCPhotoUtils.selectPhoto(this, maxImgCount - mList.size());
            //点击添加
        }
    }

    @Override
    public void onDeleteItemClick(int position) {
        //删除事件
        mList.remove(position);
        mAdapter.setImages(mList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
         * 返回
         *
         * @param requestCode 请求码
         * @param resultCode  结果码
         */
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results of the picture chooser request are handled. Other results fall
        // through unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 选择上传的图片
            List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
            // Every returned file is added, using its compressed path.
            for (LocalMedia file : files) {
                String path = file.getCompressPath();
                //添加一张本地图片
                mList.add(new ImageItem(path));
            }
            mAdapter.setImages(mList);
        }
    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private AlertDialog.Builder getAlertDialog() {
        // The dialog uses the device default light theme.
        return new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}

/*
 * Edits an existing promotion listing. onCreate binds the views, registers for EventBus and calls
 * initView, which loads the listing by the id passed to the screen and fills the form, the image
 * grid and the hidden fields that updateGoods later sends back. Address coordinates come from the
 * map screen through the EventBus event method, and the region comes from a popup that drills down
 * one level per tap. On submit, local images are uploaded first and their returned names are
 * merged into the update request. In state "4" the two buttons swap roles, and a successful update
 * then opens the payment screen.
 */
package com.nortafen.user.me.generalize.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.push.adapter.AreaLvAdapter;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.map.AddressEventData;
import com.nortafen.user.map.selectMap.SelectMapActivity;
import com.nortafen.user.me.generalize.detail.adapter.GeneralizeDetailAdapter;
import com.nortafen.user.me.generalize.detail.entity.GeneralizeDetailData;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.pay.PayActivity;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.EditUtils;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推广编辑界面
 */
public class GeneralizeDetailActivity extends CommonActivity {
    @BindView(R.id.generalize_detail_recycleView)
    RecyclerView generalizeDetailRecycleView;
    @BindView(R.id.generalize_detail_btn_del)
    Button generalizeDetailBtnDel;
    @BindView(R.id.generalize_detail_et_name)
    EditText generalizeDetailEtName;
    @BindView(R.id.generalize_detail_tv_type)
    TextView generalizeDetailTvType;
    @BindView(R.id.generalize_detail_et_push_content)
    EditText generalizeDetailEtPushContent;
    @BindView(R.id.generalize_detail_et_address)
    EditText generalizeDetailEtAddress;
    @BindView(R.id.generalize_detail_et_tell)
    EditText generalizeDetailEtTell;
    @BindView(R.id.generalize_detail_tv_price)
    TextView generalizeDetailTvPrice;
    @BindView(R.id.generalize_detail_tv_area)
    TextView generalizeDetailTvArea;
    @BindView(R.id.generalize_detail_tv_submit)
    TextView generalizeDetailTvSubmit;
    @BindView(R.id.generalize_detail_et_tell_name)
    EditText generalizeDetailEtTellName;
    /**
     * Listing id read from the intent; it is the "id" parameter of the detail, delete and update
     * requests and the "id" extra for PayActivity.
     */
    private String id = "";


    /**
     * Grid contents. Images already on the server carry the image host prefix added in initView,
     * while newly picked ones hold local compressed paths; getImages relies on that prefix to tell
     * them apart.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private GeneralizeDetailAdapter mAdapter;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to GeneralizeDetailAdapter as its image limit.
     */
    private int maxImgCount = 6;
    private PopupWindow mPop;
    @BindView(R.id.push_generalize_all)
    LinearLayout pushGeneralizeAll;
    /**
     * Both picture fields are copied from the detail response and sent back unchanged by
     * updateGoods.
     */
    private String businessPic = "";
    private String personalPic = "";
    private String waiterType;
    /**
     * Stays "0" unless the detail says ifPayment is "1"; it is sent as both "price" and "money"
     * and given to PayActivity under the "state" key.
     */
    private String price = "0"; //价格
    /**
     * Submit rejects an empty or "0" latitude, so the coordinates must come from the detail
     * response or a map selection; clearing the address text sets both to "".
     */
    private String mUlat = "0";
    private String mUlng = "0";
    private AreaLvAdapter areaLvAdapter;
    private List<AreaData> areaDatas = new ArrayList<>();
    /**
     * Parent id for the next getAreaData request; "1" is the starting level and the popup's
     * dismiss listener restores it.
     */
    private String cityId = "1"; //地区Id
    /**
     * Region names joined with spaces as the user drills down, e.g. "A" then "B" gives "A B".
     */
    private String cityName = ""; //地区拼接
    /**
     * Set from the detail response or from a region item whose deptPath is "3"; the dismiss
     * listener does not clear it, so it survives into updateGoods as "cityId".
     */
    private String cityUpId = ""; //市级Id
    private String cityUpName = ""; //市级Name
    /**
     * Final region id, taken from the detail response or from the last region picked in the popup.
     */
    private String regionId;
    private String ifPayment = "";//是否需要充值 1充值  0不需要


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView runs, because initView and its callbacks write to
        // the bound fields; registration here pairs with the unregister call in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalize_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // setFilters replaces any existing filters, so the name gets both the emoji block and a
        // 30-character limit, while the other three fields get only EditUtils.
        generalizeDetailEtName.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)});
        generalizeDetailEtPushContent.setFilters(new InputFilter[]{new EditUtils(this)});
        generalizeDetailEtTell.setFilters(new InputFilter[]{new EditUtils(this)});
        generalizeDetailEtTellName.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        // Only address-selection events are handled; the value is cast to AddressEventData without
        // a type check. Setting the address text also fires the TextWatcher, which makes the field
        // focusable again when the text is not empty.
        if (data.key == InteractionFlag.Event.EVENT_SELECT_ADDRESS) {
            AddressEventData addressData = (AddressEventData) data.value;
            String mAddress = addressData.title;
            cityName = addressData.cityName;
            mUlat = addressData.lat;
            mUlng = addressData.lng;
            generalizeDetailEtAddress.setText(mAddress);
        }
    }

    private void initView() {
        // Without an intent payload, id stays "" and is still sent to the detail request.
        if (getIntentData() != null) {
            id = (String) getIntentData();
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("id", id);
        // The request is asynchronous, and the form stays empty until success runs; the
        // TextWatcher below is attached right away, not after the response.
        APIWrapper.getInstance().getGeneralizeDetail(parms).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<GeneralizeDetailData>(new HttpSuccessListener<GeneralizeDetailData>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void success(GeneralizeDetailData data) {
                        // These values have no visible widget; they are kept so updateGoods can
                        // send them back.
                        cityUpId = data.cityId;
                        regionId = data.regionId;
                        waiterType = data.waiterType;
                        mUlat = data.lat;
                        mUlng = data.lng;
                        businessPic = data.businessPic;
                        personalPic = data.personalPic;
                        generalizeDetailTvType.setText(data.typeName);
                        generalizeDetailEtName.setText(data.waiterName);
                        generalizeDetailEtPushContent.setText(data.remark);
                        generalizeDetailEtAddress.setText(data.waiterAdress);
                        generalizeDetailEtTell.setText(data.phone);
                        generalizeDetailEtTellName.setText(data.phoneName);
                        // State "1" hides the recharge/delete button. State "4" relabels it to
                        // recharge and the submit text to delete, and onViewClicked and
                        // updateGoods branch on these exact labels. Other states keep the layout's
                        // labels.
                        if (data.state.equals("1")) {
                            generalizeDetailBtnDel.setVisibility(View.GONE);
                        } else if (data.state.equals("4")) {
                            generalizeDetailBtnDel.setText("充值");
                            generalizeDetailTvSubmit.setText("删除");
                        }
                        // Any other ifPayment value leaves ifPayment as "" and price as "0", and
                        // the price text is not changed.
                        if (data.ifPayment.equals("0")) {
                            ifPayment = "0";
                            generalizeDetailTvPrice.setText("免费");
                        } else if (data.ifPayment.equals("1")) {
                            ifPayment = "1";
                            price = data.price;
                            generalizeDetailTvPrice.setText("¥" + data.price + "每年");
                        }

                        generalizeDetailTvArea.setText(data.provincesName +
                                data.cityName + data.areaName);
                        if (!TextUtils.isEmpty(data.picture)) {
                            // The picture field is a comma-separated list of names. String.split
                            // drops trailing empty strings, so "a.jpg,b.jpg" plus "," still gives
                            // two entries. Each entry gets the image host prefix so that getImages
                            // later treats it as already uploaded.
                            String allImg[] = (data.picture + ",").split(",");
                            if (allImg.length > 0) {
                                for (int i = 0; i < allImg.length; i++) {
                                    allImg[i] = "https://oss.shop.example/" + allImg[i];
                                    mList.add(new ImageItem(allImg[i]));
                                }
                            }
                        }
                        // mAdapter is created only here, after the detail has loaded.
                        initAdapter();
                    }
                }));
        generalizeDetailEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the address locks the field, closes the keyboard and clears the
                // coordinates, so submit then asks for a new address from the map. Any text
                // restores focus and the cursor.
                if (TextUtils.isEmpty(s)) {
                    generalizeDetailEtAddress.setCursorVisible(false);
                    generalizeDetailEtAddress.setFocusable(false);
                    generalizeDetailEtAddress.setFocusableInTouchMode(false);
                    mUlat = "";
                    mUlng = "";
                    BCToolsUtil.closeSoftInput(getAty());
                } else {
                    generalizeDetailEtAddress.setFocusable(true);
                    generalizeDetailEtAddress.setCursorVisible(true);
                    generalizeDetailEtAddress.setFocusableInTouchMode(true);
                    generalizeDetailEtAddress.requestFocus();
                }
            }
        });
    }

    //禁止输入表情
    InputFilter emojiFilter = new InputFilter() {
        // Matches the supplementary-plane emoji ranges written as surrogate pairs, plus the BMP
        // range U+2600–U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // One matching character rejects the whole inserted chunk, because returning "" drops
            // it. Returning null keeps the input as typed.
            if (emojiMatcher.find()) {
                showMessage( "禁止输入表情");
                return "";
            }
            return null;
        }
    };

    private void initAdapter() {
        // Three-column grid; the adapter receives the same mList instance that the click callbacks
        // change.
        generalizeDetailRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        generalizeDetailRecycleView.setHasFixedSize(true);
        mAdapter = new GeneralizeDetailAdapter(this, mList, maxImgCount);
        generalizeDetailRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(new GeneralizeDetailAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the list size is the cell after the last image. It opens the
                // picker for one image, and the result arrives in onActivityResult.
                if (position == mList.size()) {//最后一个添加图片
                    BCPhotoUtils.initLocation2(getAty(), 1);


                } else {
                    // A null entry at position 2 is also treated as an add cell.
                    if ((position == 2) && (mList.get(position) == null)) {
                        BCPhotoUtils.initLocation2(getAty(), 1);

                    } else {
                        // Re-reads the list from the adapter before looking up the clicked path
                        // for the full-screen gallery.
                        mList = mAdapter.getImages();
                        PhotoGalleryData data = new PhotoGalleryData(true, 0, mList.get(position).path);
                        Intent intent = new Intent(GeneralizeDetailActivity.this, PhotoGalleryActivity.class);
                        intent.putExtra("Data", data);
                        startActivity(intent);

                    }

                }
            }

            @Override
            public void onDeleteItemClick(int position) {
                // Removes the image from the shared list and passes it back so the grid redraws.
                mList.remove(position);
                mAdapter.setImages(mList);
            }
        });

    }

    @OnClick({R.id.generalize_detail_btn_del, R.id.nav_icon_city_location, R.id.generalize_detail_tv_submit, R.id.generalize_detail_tv_area, R.id.generalize_detail_tv_type})
    public void onViewClicked(View view) {
        // The submit text and the recharge/delete button change meaning with the labels set in
        // initView, so each case checks the label before acting.
        switch (view.getId()) {
            case R.id.generalize_detail_tv_area:
                fndAllArea();
                break;
            case R.id.generalize_detail_tv_submit:
                // When submit is labelled delete, it only asks for confirmation; deleteWaiter runs
                // after the positive button.
                if (generalizeDetailTvSubmit.getText().equals("删除")) {
                    BCDialogUtil.showDialog(this, R.color.main_color, "提示", "确认删除？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteWaiter();
                        }
                    }, null);
                } else {
                    // Checks run in a fixed order and stop at the first failure with a message:
                    // title, description, coordinates, contact name, phone, then images.
                    if (TextUtils.isEmpty(generalizeDetailEtName.getText().toString())) {
                        showMessage( "请输入相应标题");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtPushContent.getText().toString())) {
                        showMessage( "描述一下推广详情信息");
                        return;
                    }
                    if (TextUtils.isEmpty(mUlat) || mUlat.equals("0")) {
                        showMessage("请重新选择地址");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtTellName.getText().toString())) {
                        showMessage( "请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtTell.getText().toString())) {
                        showMessage( "请输入联系电话");
                        return;
                    }
                    // Paths are read from the adapter, which may hold images added or removed
                    // since the detail loaded.
                    List<String> images = new ArrayList<>();
                    for (ImageItem item : mAdapter.getImages()) {
                        images.add(item.path);
                    }
                    if (images.isEmpty()) {
                        showMessage("请上传图片");
                        return;
                    }
                    // With no local images, nothing needs uploading. The prefix is stripped and
                    // updateGoods is called directly, e.g. ".../a.jpg", ".../b.jpg" gives listPic
                    // "a.jpg" and picture "a.jpg,b.jpg," before updateGoods trims the last comma.
                    if (getImages(images).isEmpty()) {
                        StringBuilder imgInfo = new StringBuilder();
                        for (String i : images) {
                            imgInfo.append(i.replace("https://oss.shop.example/", "")).append(",");
                        }
                        updateGoods(images.get(0).replace("https://oss.shop.example/", ""), imgInfo.toString());
                        return;
                    }
                    // Otherwise only the local paths are uploaded, and uploads merges them with
                    // the remote names.
                    uploads(getImages(images));
                }
                break;
            case R.id.generalize_detail_btn_del:
                // The recharge path repeats the submit checks except for the coordinates. A
                // successful update then opens the payment screen, because the label is still
                // recharge.
                if (generalizeDetailBtnDel.getText().equals("充值")) {
                    if (TextUtils.isEmpty(generalizeDetailEtName.getText().toString())) {
                        showMessage( "请输入相应标题");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtPushContent.getText().toString())) {
                        showMessage( "描述一下推广详情信息");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtTellName.getText().toString())) {
                        showMessage( "请输入联系人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(generalizeDetailEtTell.getText().toString())) {
                        showMessage( "请输入联系电话");
                        return;
                    }
                    List<String> images = new ArrayList<>();
                    for (ImageItem item : mAdapter.getImages()) {
                        images.add(item.path);
                    }
                    if (images.isEmpty()) {
                        showMessage("请上传图片");
                        return;
                    }
                    if (getImages(images).isEmpty()) {
                        StringBuilder imgInfo = new StringBuilder();
                        for (String i : images) {
                            imgInfo.append(i.replace("https://oss.shop.example/", "")).append(",");
                        }
                        updateGoods(images.get(0).replace("https://oss.shop.example/", ""), imgInfo.toString());
                        return;
                    }
                    uploads(getImages(images));

                } else {
                    // In any state other than "4", this button means delete, behind the same
                    // confirmation as submit.
                    BCDialogUtil.showDialog(this, R.color.main_color, "提示", "确认删除？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteWaiter();
                        }
                    }, null);
                }
                break;
            case R.id.nav_icon_city_location:
                // The map screen reports the chosen place back through the EventBus event method.
                startAct(this, SelectMapActivity.class);
                break;
        }
    }

    private void fndAllArea() {
        // Clearing the names starts a fresh path. cityId is "1" on the first open, or after the
        // last dismiss, so the first request loads the top level.
        cityName = "";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        // The popup dims the window to 0.3 alpha; the dismiss listener restores it.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows
                (view, 0, 0, this, 0.3f,
                        true, R.style.register_popp_anim).showCenterOfView(pushGeneralizeAll);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        ListView lv_area = view.findViewById(R.id.lv_area);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });
        areaLvAdapter = new AreaLvAdapter(this, R.layout.item_select_area);
        lv_area.setAdapter(areaLvAdapter);
        getAreaData();
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap moves one level down: it appends the name, makes the item the parent
                // for the next request and records a deptPath "3" item as the city sent as cityId.
                AreaData itemAtPosition = (AreaData) adapterView.getItemAtPosition(i);
                if (TextUtils.isEmpty(cityName)) {
                    cityName = itemAtPosition.name;
                } else {
                    cityName = cityName + " " + itemAtPosition.name;
                }
                cityId = itemAtPosition.id;
                if (itemAtPosition.deptPath.equals("3")) {
                    cityUpId = itemAtPosition.id;
                    cityUpName = itemAtPosition.name;

                }
                getAreaData();
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the drill-down state. regionId, cityUpId and the area text set by
                // getAreaData are kept, so closing after a final pick does not lose the choice.
                BCPopUpWindowsUtils.setBackgroundAlpha(GeneralizeDetailActivity.this, 1.0f);
                cityId = "1";
                cityName = "";
                cityUpName = "";
            }
        });

    }

    //导入全部地址
    private void getAreaData() {
        // Loads the children of cityId. An empty result, or children whose first item has deptPath
        // "5", makes the current pick final: the name path is shown, regionId takes cityId and the
        // popup closes. Otherwise the list shows the children.
        Map<String, String> param = new HashMap<>();
        param.put("parentId", cityId);
        APIWrapper.getInstance().getWaiterCity(param).compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<List<AreaData>>(new HttpSuccessListener<List<AreaData>>() {
                    @Override
                    public void success(List<AreaData> data) {
                        if (data.size() > 0) {
                            areaDatas = data;
                            if (areaDatas.get(0).deptPath.equals("5")) {
                                generalizeDetailTvArea.setText(cityName);
                                regionId = cityId;
                                mPop.dismiss();
                            } else {
                                areaLvAdapter.setData(data);
                            }
                        } else {
                            generalizeDetailTvArea.setText(cityName);
                            regionId = cityId;
                            mPop.dismiss();

                        }

                    }
                }));
    }

    /**
     * Deletes the listing by id; the screen closes only when the server returns true, and any
     * other result only shows a message.
     */
    private void deleteWaiter() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        APIWrapper.getInstance().deleteWaiter(map).compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            showMessage("删除成功");
                            finish();
                        } else {
                            showMessage("删除失败");
                        }
                    }
                }));
    }


    private void uploads(List<String> images) {
        // Uploads go to a separate upload server through a Retrofit-style API built by
        // HttpFactory.
        String serverUrl = "http://www.shop.example:80/fileupload/";
        API api = HttpFactory.creatHttp(API.class, serverUrl);
        api.uploads(UploadUtils.getMultipartBodysForPath(images)).compose(HttpSubscriber.applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(this) {
                    @Override
                    public void onNext(List<String> picUrls) {
                        StringBuilder imgInfo = new StringBuilder();
                        for (String i : picUrls) {
                            imgInfo.append(i).append(",");
                        }
                        // Remote names with the prefix stripped come first and the new names
                        // follow, each ending in a comma. For example, remote ".../a.jpg" plus one
                        // upload "n1.jpg" gives "a.jpg,n1.jpg,", whatever the grid order. The
                        // first uploaded name becomes listPic.
                        StringBuilder imgApi = new StringBuilder();
                        for (ImageItem i : mAdapter.getImages()) {
                            if (i.path.contains("https://oss.shop.example/")) {
                                imgApi.append(i.path.replace("https://oss.shop.example/", "")).append(",");
                            }
                        }
                        updateGoods(picUrls.get(0), imgApi + imgInfo.toString());
                    }
                });

    }

    /**
     * 修改服务商
     */
    private void updateGoods(String listInfo, String imgInfo) {
        Map<String, String> parms = new HashMap<>();

        parms.put("waiterName", generalizeDetailEtName.getText().toString());
        parms.put("waiterType", waiterType);
        parms.put("waiterAddress", generalizeDetailEtAddress.getText().toString());
        parms.put("price", price);
        parms.put("listPic", listInfo);
        parms.put("picture", imgInfo.substring(0, imgInfo.length() - 1));
        parms.put("remark", generalizeDetailEtPushContent.getText().toString());
        // cityId carries the city-level id and regionId carries the final region picked.
        parms.put("cityId", cityUpId);
        parms.put("regionId", regionId);
        parms.put("lat", mUlat);
        parms.put("lng", mUlng);
        parms.put("id", id);
        parms.put("personalPic", personalPic);
        parms.put("businessPic", businessPic);
        parms.put("ifPayment", ifPayment);
        parms.put("money", price);
        parms.put("phone", generalizeDetailEtTell.getText().toString());
        parms.put("phoneName", generalizeDetailEtTellName.getText().toString());
        APIWrapper.getInstance().updateWaiterService(parms).compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        // A false result does nothing, so the screen stays open.
                        if (data) {
                            // The recharge label (state "4") sends the user to PayActivity with
                            // the price under "state" and type "2"; otherwise the edit is
                            // confirmed and the screen closes.
                            if (generalizeDetailBtnDel.getText().equals("充值")) {
                                Intent intent = new Intent(GeneralizeDetailActivity.this, PayActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("state", price);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                                finish();
                            } else {
                                showMessage( "编辑成功");
                                finish();
                            }
                        }
                    }
                }));

    }

    /**
     * Returns only paths without the image host prefix, that is, images picked locally and not yet
     * uploaded; an all-remote list gives an empty result.
     */
    private List<String> getImages(List<String> imgs) {
        List<String> images = new ArrayList<>();
        for (String path : imgs) {
            if (!path.contains("https://oss.shop.example/")) {
                images.add(path);
            }
        }
        return images;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled. The first selected item's compressed path is
        // appended, matching the single-image picker request.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String path = selectList.get(0).getCompressPath();
                mList.add(new ImageItem(path));
                mAdapter.setImages(mList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this finished screen.
        EventBus.getDefault().unregister(this);
    }

}

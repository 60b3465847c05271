/*
 * Collects and submits a promotion listing. The user picks a category, drills down to a region in
 * a popup, takes an address from the map screen, enters contact details, adds up to six gallery
 * photos and, for the paid option, a personal or business photo. Server lists, a dialog and an
 * EventBus address event fill fields asynchronously, and the publish button checks those fields in
 * a fixed order. A paid listing is packed into a bean for the payment screen; a free one uploads
 * every gallery image first and only then posts the form map. All photo picks share one result
 * callback, so the Type field set before each pick decides where the image goes.
 */
package com.nortafen.user.me.generalize.push;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.push.adapter.AreaLvAdapter;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.AddressEventData;
import com.nortafen.user.map.selectMap.SelectMapActivity;
import com.nortafen.user.me.generalize.detail.entity.GeneralizeDetailData;
import com.nortafen.user.me.generalize.push.adapter.PushGeneralizeAdapter;
import com.nortafen.user.me.generalize.push.entity.PushGeneralizeBean;
import com.nortafen.user.me.generalize.push.entity.TypeSelectData;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.CommonUtils;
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
 * Implements the adapter's listener so that taps on the add tile, taps on an image and deletes in
 * the photo grid all come back to this screen.
 */
public class PushGeneralizeActivity extends CommonActivity implements PushGeneralizeAdapter.OnRecyclerViewItemClickListener {

    public static final int IMAGE_ITEM_ADD = -1;
    @BindView(R.id.push_generalize_tv_area)
    TextView pushGeneralizeTvArea;
    @BindView(R.id.push_generalize_tv_type)
    TextView pushGeneralizeTvType;
    @BindView(R.id.push_generalize_et_push_name)
    EditText pushGeneralizeEtPushName;
    @BindView(R.id.push_generalize_et_address)
    EditText pushGeneralizeEtAddress;
    @BindView(R.id.push_generalize_tv_yes)
    RadioButton pushGeneralizeTvYes;
    @BindView(R.id.push_generalize_tv_no)
    RadioButton pushGeneralizeTvNo;
    @BindView(R.id.push_generalize_radio)
    RadioGroup pushGeneralizeRadio;
    @BindView(R.id.push_generalize_et_push_content)
    EditText pushGeneralizeEtPushContent;
    @BindView(R.id.push_generalize_ren)
    FrameLayout pushGeneralizeRen;
    @BindView(R.id.push_generalize_recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.push_generalize_all)
    LinearLayout pushGeneralizeAll;
    @BindView(R.id.register_iv_btn3)
    TextView registerIvBtn3;
    @BindView(R.id.register4_iv_shop_ying)
    ImageView register4IvShopYing;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.register_iv_btn5)
    TextView registerIvBtn5;
    @BindView(R.id.register4_iv_person)
    ImageView register4IvPerson;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.push_generalize_et_tell_name)
    EditText pushGeneralizeEtTellName;
    @BindView(R.id.push_generalize_et_tell)
    EditText pushGeneralizeEtTell;
    @BindView(R.id.shen)
    LinearLayout shen;
    @BindView(R.id.ying)
    LinearLayout ying;
    /**
     * Gallery images shown by the grid adapter; the adapter gets this same list through setImages,
     * and preview reassigns it from getImages.
     */
    private List<ImageItem> mList = new ArrayList<>();
    private PushGeneralizeAdapter mAdapter;//适配器
    /**
     * Caps the gallery at six pictures, which is two full rows in the three-column grid; the
     * picker is asked only for the remaining slots.
     */
    private int maxImgCount = 6;   //允许选择图片最大数
    private TypeSelectData typeSelectData = new TypeSelectData();
    private String waiterType = "";
    private String price;
    private LoginData loginData = new LoginData();
    /**
     * Coordinates start at "0", which the publish check treats as "no map pick yet"; they become
     * "" when the address text is cleared.
     */
    private String mUlat = "0";
    private String mUlng = "0";


    /**
     * Parent id for the top-level area request; the popup's dismiss listener resets it to "1" so
     * every drill-down starts from the top.
     */
    private String cityId = "1";         //当前选择的id
    private String cityName = "";          //当前选择的区域名字
    private String cityUpId = "";          //市id
    private String cityUpName = "";          //市name
    private PopupWindow mPop;

    /**
     * Stays empty until a radio button is chosen, and the publish check refuses to continue while
     * it is empty.
     */
    private String ifPayment = "";  //是否付款 0否 1是

    private AreaLvAdapter areaLvAdapter;
    private List<AreaData> areaDatas = new ArrayList<>();

    /**
     * The filters set after initView replace the ones initView installed, because setFilters swaps
     * the whole array; the title field ends with the emoji, no-space and 30-character filters.
     */
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_generalize);
        ButterKnife.bind(this);
        // The address field cannot be focused or typed into until text arrives; the text watcher
        // unlocks it once it holds an address.
        pushGeneralizeEtAddress.setCursorVisible(false);
        pushGeneralizeEtAddress.setFocusable(false);
        pushGeneralizeEtAddress.setFocusableInTouchMode(false);
        // Registered here and unregistered in onDestroy, so the address and finish events are
        // delivered only while the screen exists.
        EventBus.getDefault().register(this);
        // 初始化数据
        initView();
        pushGeneralizeEtPushContent.setFilters(new InputFilter[]{new EditUtils(this)});
        pushGeneralizeEtPushName.setFilters(new InputFilter[]{emojiFilter, CommonUtils.setEditTextInhibitInputSpace(), new InputFilter.LengthFilter(30)});
        pushGeneralizeEtTell.setFilters(new InputFilter[]{new EditUtils(this)});
        pushGeneralizeEtTellName.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // Keeps the default LoginData instance when nothing is cached, so userId is still readable
        // when the form is submitted.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new PushGeneralizeAdapter(this, mList, maxImgCount);
        mAdapter.setOnItemDetailClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        pushGeneralizeRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // "No" sets ifPayment "0" and hides both photo panels. "Yes" sets ifPayment "1"
                // and isPush "1", opening the personal-photo tab by default.
                switch (checkedId) {
                    case R.id.push_generalize_tv_no:
                        ifPayment = "0";
                        pushGeneralizeRen.setVisibility(View.GONE);
                        shen.setVisibility(View.GONE);
                        ying.setVisibility(View.GONE);
                        pushGeneralizeTvNo.setSelected(true);
                        pushGeneralizeTvNo.setTextColor(getResources().getColor(R.color.cm_white));
                        pushGeneralizeTvYes.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                        break;
                    case R.id.push_generalize_tv_yes:
                        ifPayment = "1";
                        isPush = "1";
                        pushGeneralizeRen.setVisibility(View.VISIBLE);
                        shen.setVisibility(View.VISIBLE);
                        ying.setVisibility(View.GONE);
                        tvCount.setTextColor(getResources().getColor(R.color.main_color));
                        view1.setBackgroundColor(getResources().getColor(R.color.main_color));
                        tvCount2.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                        view2.setBackgroundColor(getResources().getColor(R.color.cm_white));
                        pushGeneralizeTvYes.setSelected(true);
                        pushGeneralizeTvYes.setTextColor(getResources().getColor(R.color.cm_white));
                        pushGeneralizeTvNo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                        break;
                }
            }
        });

        pushGeneralizeEtPushName.setFilters(new InputFilter[]{new EditUtils(this)});
        pushGeneralizeEtPushContent.setFilters(new InputFilter[]{new EditUtils(this)});
        pushGeneralizeEtTellName.setFilters(new InputFilter[]{new EditUtils(this)});

        InputFilter[] filters = {new InputFilter.LengthFilter(30)}; // 限制长度
        pushGeneralizeEtPushName.setFilters(filters);
        // Ties the field's editability to its content. An address filled by the map unlocks it for
        // editing, and clearing it locks it again.
        pushGeneralizeEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the address also clears both coordinates. For example, mUlat becomes
                // "", so the "0" check at publish passes and the empty-address check catches it
                // instead.
                if (TextUtils.isEmpty(editable)) {
                    pushGeneralizeEtAddress.setCursorVisible(false);
                    pushGeneralizeEtAddress.setFocusable(false);
                    pushGeneralizeEtAddress.setFocusableInTouchMode(false);
                    mUlat = "";
                    mUlng = "";
                    BCToolsUtil.closeSoftInput(getAty());
                } else {
                    pushGeneralizeEtAddress.setFocusable(true);
                    pushGeneralizeEtAddress.setCursorVisible(true);
                    pushGeneralizeEtAddress.setFocusableInTouchMode(true);
                    pushGeneralizeEtAddress.requestFocus();
                }
            }
        });
    }

    /**
     * Runs on the main thread because it updates views. The address event fills the field and
     * coordinates, and the generalize event closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.EVENT_SELECT_ADDRESS) {
            // For this key the event value is cast to AddressEventData; its lat and lng replace
            // the "0" placeholders checked at publish.
            AddressEventData addressData = (AddressEventData) data.value;

            String title = addressData.title;
            cityName = addressData.cityName;
            mUlat = addressData.lat;
            mUlng = addressData.lng;
            pushGeneralizeEtAddress.setText(title);
            pushGeneralizeEtAddress.setFocusable(true);
            pushGeneralizeEtAddress.setCursorVisible(true);
            pushGeneralizeEtAddress.setFocusableInTouchMode(true);
            pushGeneralizeEtAddress.requestFocus();
            // Puts the cursor after the inserted title so the user can continue editing at the
            // end.
            pushGeneralizeEtAddress.setSelection(title.length());

        }

        if (data.key == InteractionFlag.Event.GENERALIZE) {
            finish();
        }
    }

    @OnClick({R.id.nav_icon_city_location, R.id.push_generalize_shop_all, R.id.push_generalize_ge_all, R.id.push_generalize_tv_push, R.id.push_generalize_tv_area, R.id.push_generalize_tv_type, R.id.register_iv_btn3, R.id.register_iv_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_icon_city_location:
                startAct(this, SelectMapActivity.class);
                break;

            // Both photo buttons ask the picker for one image and set Type, "2" for business and
            // "1" for personal, so onActivityResult knows which panel gets the result.
            case R.id.register_iv_btn3:
                BCPhotoUtils.initLocation2(this, 1);
                Type = "2";
                break;
            case R.id.register_iv_btn5:
                BCPhotoUtils.initLocation2(this, 1);
                Type = "1";
                break;
            // Switches to the business tab: isPush becomes "2", only the business panel shows, and
            // the tab underline colours swap.
            case R.id.push_generalize_shop_all:
                isPush = "2";
                shen.setVisibility(View.GONE);
                ying.setVisibility(View.VISIBLE);
                tvCount2.setTextColor(getResources().getColor(R.color.main_color));
                view2.setBackgroundColor(getResources().getColor(R.color.main_color));
                tvCount.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                view1.setBackgroundColor(getResources().getColor(R.color.cm_white));
                break;
            case R.id.push_generalize_ge_all:
                isPush = "1";
                shen.setVisibility(View.VISIBLE);
                ying.setVisibility(View.GONE);
                tvCount.setTextColor(getResources().getColor(R.color.main_color));
                view1.setBackgroundColor(getResources().getColor(R.color.main_color));
                tvCount2.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                view2.setBackgroundColor(getResources().getColor(R.color.cm_white));
                break;
            case R.id.push_generalize_tv_area: //选择地区
                fndAllArea();
                break;
            case R.id.push_generalize_tv_type:  //选择分类
                fndAllType();
                break;
            // Checks run in order, and the first failure shows its message and stops. For example,
            // with category and payment chosen and a 10-digit phone, it stops at the phone-number
            // message before looking at area, address or images.
            case R.id.push_generalize_tv_push://推广
                if (pushGeneralizeTvType.getText().length() < 1) {
                    showMessage("请选择分类");
                } else if (TextUtils.isEmpty(ifPayment)) {
                    showMessage("请选择推广费用");
                } else if (TextUtils.isEmpty(pushGeneralizeEtPushName.getText().toString())) {
                    showMessage("请输入相应标题");
                } else if (TextUtils.isEmpty(pushGeneralizeEtPushContent.getText().toString().trim())) {
                    showMessage("描述一下推广详情信息");
                } else if (TextUtils.isEmpty(pushGeneralizeEtTellName.getText().toString().trim())) {
                    showMessage("请输入联系人姓名");
                } else if (TextUtils.isEmpty(pushGeneralizeEtTell.getText().toString())) {
                    showMessage("请输入联系电话");
                } else if (pushGeneralizeEtTell.getText().toString().trim().length() != 11) {
                    showMessage("请输入正确的手机号码");
                }else if (TextUtils.isEmpty(pushGeneralizeTvArea.getText().toString())) {
                    showMessage("请选择地区");
                } else if (mUlat.equals("0")) {
                    showMessage("请选择详细地址");
                } else if (TextUtils.isEmpty(pushGeneralizeEtAddress.getText().toString())) {
                    showMessage("请选择详细地址");
                } else if (mList.size() == 0) {
                    showMessage("请添加图片");
                } else {
                    next();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Server paths of the uploaded personal and business photos; each stays empty until its upload
     * completes, and next() blocks on an empty one.
     */
    private String personalPic = "";
    private String businessPic = "";
    /**
     * Chooses where the next picked image goes: "1" personal, "2" business, "3" gallery. Any other
     * value also goes to the gallery branch.
     */
    private String Type = "";
    String images = ""; //多张处理支付不用
    /**
     * Starts at "0" and becomes "1" or "2" when a paid tab is chosen; next2 uses it to decide
     * which photo to send.
     */
    private String isPush = "0";// 1=个人推广 2=企业推广

    private void next() {
        // Only the photo panel that is visible must have an uploaded image, so the paid personal
        // tab never needs a business photo.
        if (shen.getVisibility() == View.VISIBLE && TextUtils.isEmpty(personalPic)) {
            showMessage("请上传个人照片");
            return;
        }
        if (ying.getVisibility() == View.VISIBLE && TextUtils.isEmpty(businessPic)) {
            showMessage("请上传企业照片");
            return;
        }

        // The paid path passes local gallery paths in the bean to Pay2Activity without uploading
        // them here, and the form is not posted from this screen.
        if (ifPayment.equals("1")) {
            PushGeneralizeBean bean = new PushGeneralizeBean();
            bean.waiterName = pushGeneralizeEtPushName.getText().toString();
            bean.waiterType = waiterType;
            bean.waiterAddress = pushGeneralizeEtAddress.getText().toString();
            bean.price = price;
            bean.listPic = mList;
            bean.remark = pushGeneralizeEtPushContent.getText().toString().replaceAll("", "");
            bean.cityId = cityUpId;
            bean.regionId = regionId;
            bean.lat = mUlat;
            bean.lng = mUlng;
            bean.userId = String.valueOf(loginData.userId);
            bean.personalPic = personalPic;
            bean.businessPic = businessPic;
            bean.ifPayment = ifPayment;
            bean.money = price;
            bean.isPush = isPush;
            bean.phone = pushGeneralizeEtTell.getText().toString();
            bean.phoneName = pushGeneralizeEtTellName.getText().toString();

            startAct(this, Pay2Activity.class, bean);
        } else {
            // The free path uploads every local gallery path in one multipart request and
            // continues to next2 only when the server paths come back.
            list.clear();
            for (ImageItem imageItem : mList) {
                list.add(imageItem.path);
            }
            HttpFactory.creatHttp(API.class, "http://www.upload-host.example:80/fileupload/").uploads(UploadUtils.getMultipartBodysForPath(list)).compose(HttpSubscriber.applySchedulers()).subscribe(new UploadSubscriber<List<String>>(this) {
                @Override
                public void onNext(List<String> list) {
                    // Builds a comma-separated list with a trailing comma. For example, ["a","b"]
                    // gives "a,b,", and next2 cuts the last character off; the first path also
                    // becomes the cover listPic.
                    images = "";
                    for (String route : list) {
                        images += route + ",";
                    }
                    listPic = list.get(0);
                    next2();
                }
            });
        }
    }

    /**
     * Reused buffer of local paths for the multi-upload, cleared before each submit.
     */
    private List<String> list = new ArrayList<>();

    private String listPic;

    /**
     * Builds the form map for the add request. On success it shows a message and closes the
     * screen.
     */
    private void next2() {
        Map<String, String> map = new HashMap<>();
        map.put("waiterName", pushGeneralizeEtPushName.getText().toString());
        map.put("waiterType", waiterType);
        map.put("waiterAddress", pushGeneralizeEtAddress.getText().toString());
        map.put("price", price);
        map.put("listPic", listPic);
        // Removes the trailing comma left by the upload loop, so "a,b," is sent as "a,b".
        map.put("picture", images.substring(0, images.length() - 1));
        map.put("remark", pushGeneralizeEtPushContent.getText().toString().replaceAll("", ""));
        // cityId is sent as the city-level id recorded during the area drill-down; regionId is the
        // deepest area that was picked.
        map.put("cityId", cityUpId);
        map.put("regionId", regionId);
        map.put("lat", mUlat);
        map.put("lng", mUlng);
        map.put("userId", String.valueOf(loginData.userId));
        // Sends only the photo of the chosen paid tab and blanks the other; on an unpaid listing
        // both photo fields are sent empty.
        if (ifPayment.equals("1")) {
            if(isPush.equals("1")){
                map.put("personalPic", personalPic);
                map.put("businessPic", "");
            }else  if(isPush.equals("2")){
                map.put("personalPic", "");
                map.put("businessPic", businessPic);
            }else {
                map.put("personalPic", "");
                map.put("businessPic", "");
            }
        } else {
            map.put("personalPic", "");
            map.put("businessPic", "");
        }
        map.put("ifPayment", ifPayment);
        map.put("money", price);
        map.put("phone", pushGeneralizeEtTell.getText().toString());
        map.put("phoneName", pushGeneralizeEtTellName.getText().toString());
        APIWrapper.getInstance().addWaiterBusiness(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber<>(new HttpSuccessListener<GeneralizeDetailData>() {
            @Override
            public void success(GeneralizeDetailData data) {
                showMessage("添加成功");
                finish();
            }
        }));
    }

    /**
     * Opens the area popup dimmed to 0.3 and loads the top level. cityName is cleared first so the
     * label is rebuilt from the picks made in this popup.
     */
    private void fndAllArea() {
        cityName = "";
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(view, 0, 0, this, 0.3f, true, R.style.register_popp_anim).showCenterOfView(pushGeneralizeAll);
        ImageView btn_close = view.findViewById(R.id.btn_close);
        ListView lv_area = view.findViewById(R.id.lv_area);
        btn_close.setOnClickListener(new View.OnClickListener() {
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaData data = (AreaData) parent.getItemAtPosition(position);
                // Joins picked names with spaces. For example, picking "A" and then "B" gives "A
                // B", which becomes the area label once a final level is reached.
                if (TextUtils.isEmpty(cityName)) {
                    cityName = data.name;
                } else {
                    cityName = cityName + " " + data.name;
                }
                cityId = data.id;
                // Items with deptPath "3" are recorded as the city, and that id is later sent as
                // cityId.
                if (data.deptPath.equals("3")) {// 市
                    cityUpId = data.id;
                    cityUpName = data.name;
                }
                // Loads the children of the item just picked, using the updated cityId as the
                // parent.
                getAreaData();
            }
        });
        // Restores the window alpha and resets the drill-down state. This runs after getAreaData
        // has already written the area label, so the label keeps its text.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(PushGeneralizeActivity.this, 1.0f);
                cityId = "1";
                cityName = "";
                cityUpName = "";
            }
        });
    }

    private String regionId;

    /**
     * 获取城市列表
     */
    private void getAreaData() {
        Map<String, String> map = new HashMap<>();
        // The last picked id is the parent of the next level. On the first request it is "1", the
        // reset value.
        map.put("parentId", cityId);
        APIWrapper.getInstance().getWaiterCity(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<AreaData>>() {
            @Override
            public void success(List<AreaData> list) {
                // The current item is treated as final when it has no children, or when its
                // children have deptPath "5". Then the popup closes and that item's id becomes
                // regionId; otherwise the child list replaces the popup's items.
                if (list.size() > 0) {
                    areaDatas = list;
                    if (areaDatas.get(0).deptPath.equals("5")) {
                        pushGeneralizeTvArea.setText(cityName);
                        regionId = cityId;
                        mPop.dismiss();
                    } else {
                        areaLvAdapter.setData(list);
                    }
                } else {
                    pushGeneralizeTvArea.setText(cityName);
                    regionId = cityId;
                    mPop.dismiss();
                }
            }
        }));
    }

    /**
     * 显示全部分类
     */
    private void fndAllType() {
        HashMap<String, String> map = new HashMap<>();
        // Fetches every category. An empty result opens no dialog, so the type label stays empty
        // and publish keeps asking for a category.
        APIWrapper.getInstance().fndAllType(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<TypeSelectData>>() {
            @Override
            public void success(final List<TypeSelectData> typeDatas) {
                if (!typeDatas.isEmpty()) {
                    String[] str = new String[typeDatas.size()];
                    for (int i = 0; i < typeDatas.size(); i++) {
                        str[i] = typeDatas.get(i).waiterName;
                    }
                    // The dialog lists names in server order, so the clicked index i maps straight
                    // to typeDatas.get(i).
                    BCDialogUtil.getDialogItem(getAty(), R.color.main_color, "", str, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The chosen category gives the type id, the price sent as price and
                            // money, and the paid radio label, which shows the yearly price.
                            typeSelectData = typeDatas.get(i);
                            price = typeSelectData.price;
                            pushGeneralizeTvType.setText(typeSelectData.waiterName);
                            pushGeneralizeTvYes.setText("¥" + typeSelectData.price + "每年");
                            waiterType = typeSelectData.id;
                        }
                    });
                }
            }
        }));
    }

    @Override
    public void onItemClick(int position) {
        //如果item是最后一个,则弹出选择图片的对话框
        Log.d("AAAA", "点击" + position);
        Log.d("AAAA", "list" + mList.size());
        // The add tile sits after the images, so its position equals the list size. For example,
        // with 4 images, position 4 opens the picker and allows 6 - 4 = 2 more.
        if (position == mList.size() || (position == 2 && mList.get(position) == null)) {
            Log.d("AAAA", "多选" + mList.size());
            // Type "3" sends the picked images to the gallery branch of onActivityResult.
            Type = "3";
            BCPhotoUtils.initLocation2(this, maxImgCount - mList.size());
        } else { // 打开预览
            // Any other position opens a full-screen preview of that image's local path.
            mList = mAdapter.getImages();
            PhotoGalleryData data = new PhotoGalleryData(true, 0, mList.get(position).path);
            Intent enter = new Intent(this, PhotoGalleryActivity.class);
            enter.putExtra("Data", data);
            startActivity(enter);
        }
    }

    @Override
    public void onDeleteItemClick(int position) {
        // Removes the image from the shared list and hands the list back to the adapter so the
        // grid redraws.
        mList.remove(position);
        mAdapter.setImages(mList);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker request is handled, and Type, set when the picker was
        // opened, chooses the branch.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectMLists = PictureSelector.obtainMultipleResult(data);
            // The personal and business branches use only the first selected item's compressed
            // path.
            String imagePath = selectMLists.get(0).getCompressPath();

            if (Type.equals("1")) {
                Glide.with(this).load(imagePath).apply(new RequestOptions().centerCrop()).into(register4IvPerson);
                // The upload starts only for a non-empty path. personalPic is set when the server
                // replies, so publishing before that still stops at the photo check.
                if (!TextUtils.isEmpty(imagePath)) {
                    image5.setVisibility(View.GONE);
                    registerIvBtn5.setText("重新上传");
                    HttpFactory.creatHttp(API.class, "http://www.upload-host.example:80/fileupload/").upload(UploadUtils.getMultipartBody(imagePath)).compose(HttpSubscriber.applySchedulers()).subscribe(new UploadSubscriber<List<String>>(this) {
                        @Override
                        public void onNext(List<String> list) {
                            personalPic = list.get(0);
                        }
                    });
                }
            } else if (Type.equals("2")) {
                Glide.with(this).load(imagePath).apply(new RequestOptions().centerCrop()).into(register4IvShopYing);
                // Same flow for the business photo. Its server path is stored in businessPic,
                // which next() requires while the business panel is visible.
                if (!TextUtils.isEmpty(imagePath)) {
                    image3.setVisibility(View.GONE);
                    registerIvBtn3.setText("重新上传");
                    HttpFactory.creatHttp(API.class, "http://www.upload-host.example:80/fileupload/").upload(UploadUtils.getMultipartBody(imagePath)).compose(HttpSubscriber.applySchedulers()).subscribe(new UploadSubscriber<List<String>>(this) {
                        @Override
                        public void onNext(List<String> list) {
                            businessPic = list.get(0);
                        }
                    });

                }
            } else {
                // Gallery picks append every selected image to the existing list and then refresh
                // the adapter; a single pick takes the same path with one item.
                if (selectMLists.size() > 1) {
                    String path;
                    for (int i = 0; i < selectMLists.size(); i++) {
                        path = selectMLists.get(i).getCompressPath();
                        mList.add(new ImageItem(path));
                    }
                    mAdapter.setImages(mList);
                } else {
                    String path;
                    path = selectMLists.get(0).getCompressPath();
                    mList.add(new ImageItem(path));
                    mAdapter.setImages(mList);
                }
            }

        }
    }

    /**
     * Used only by the title field. If any character in the inserted text falls in the listed
     * ranges, the whole insertion is replaced by ""; returning null keeps the input as typed.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showMessage("禁止输入表情");
                return "";
            }
            return null;
        }
    };
}

/*
 * Screen where a customer applies to return or exchange an ordered item: it reads the order from
 * the intent, shows the goods and a price total, and collects a reason and up to three photos.
 * Submitting runs onViewClicked, then applyReturnGoods, which uploads any photos and passes their
 * joined URLs to next, which posts a return or an exchange request depending on backOrderType.
 * mList holds the picked photos. onActivityResult adds to it and delete taps shorten it. The photo
 * adapter keeps its own copy plus an add tile, so each change to mList is pushed back with
 * setImages.
 */
package com.nortafen.user.order.backGoods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.order.fragment.allOrder.entity.OrderFragmentData;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class BackGoodsActivity extends CommonActivity implements BackGoodsPhotoAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.back_goods_tv_buss_name)
    TextView backGoodsTvBussName;
    @BindView(R.id.back_goods_goods_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_goods_tv_send_price)
    TextView backGoodsTvSendPrice;
    @BindView(R.id.back_goods_tv_all_price)
    TextView backGoodsTvAllPrice;
    @BindView(R.id.back_goods_et_content)
    EditText backGoodsEtContent;
    @BindView(R.id.back_goods_photo_recycleView)
    RecyclerView backGoodsPhotoRecycleView;
    @BindView(R.id.back_goods_tv_title)
    TextView backGoodsTvTitle;
    @BindView(R.id.tv_back_goods_remarks)
    TextView tvBackGoodsRemarks;
    /**
     * Order under application; replaced in initView by the intent's payload when one is present.
     */
    private OrderFragmentData data = new OrderFragmentData();


    private BackGoodsPhotoAdapter mAdapter;
    /**
     * Also given to the photo adapter, which shows the add tile only while it holds fewer photos
     * than this.
     */
    private static final int maxImgCount = 3;   //允许选择图片最大数
    /**
     * Marker the photo adapter stores in its clickPosition when it binds the add tile.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Local paths of the picked photos in pick order; the adapter's list is a copy with a trailing
     * add tile, so a real photo's grid position equals its index here.
     */
    private List<ImageItem> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_goods);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the title and hint from backOrderType, where "0" means return and anything else means
     * exchange, which also shows the remarks line. It then fills the goods list, the total and the
     * photo grid.
     */
    private void initView() {
        if (getIntentData() != null) {
            data = (OrderFragmentData) getIntentData();
            if (data.backOrderType.equals("0")) {
                backGoodsTvTitle.setText("申请退货");
                backGoodsEtContent.setHint("说明退货理由");
            } else {
                backGoodsEtContent.setHint("说明换货理由");
                backGoodsTvTitle.setText("申请换货");
                tvBackGoodsRemarks.setVisibility(View.VISIBLE);
            }
        }
        BackGoodsAdapter backGoodsAdapter = new BackGoodsAdapter(this);
        mRecyclerView.setAdapter(backGoodsAdapter);
        backGoodsAdapter.setData(data.goods);
        backGoodsTvBussName.setText(data.orderName);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The total uses only the first goods entry, unit price times count to two decimals:
        // univalent "12.5" and count "2" give "¥25.00".
        backGoodsTvAllPrice.setText("¥" + decimalFormat.format(Double.parseDouble(data.goods.get(0).univalent) * Double.parseDouble(data.goods.get(0).count)));
        // Three columns, matching the three-photo limit.
        backGoodsPhotoRecycleView.setLayoutManager(new GridLayoutManager(this, 3));
        backGoodsPhotoRecycleView.setHasFixedSize(true);
        // The adapter copies mList here, so later picks appear only after setImages.
        mAdapter = new BackGoodsPhotoAdapter(this, mList, maxImgCount);
        mAdapter.setOnItemDetailClickListener(this);
        backGoodsPhotoRecycleView.setAdapter(mAdapter);
    }


    @OnClick(R.id.back_goods_tv_submit)
    public void onViewClicked() {
        // A day distance of 6 still passes and 7 is refused, matching the seven-day window in the
        // message.
        if (TimeUtils.getDayDistance(data.created) > 6) {
            showMessage("已超过7天退换货时间");
            return;
        }
        if (data.backOrderType.equals("0")) {
            // A blank reason is refused unless isNoReasonReturn is "1". Both branches call the
            // same applyReturnGoods; the return or exchange choice is made later in next.
            if (TextUtils.isEmpty(backGoodsEtContent.getText().toString().trim())&&!data.isNoReasonReturn.equals("1")) {
                showMessage("退货理由不能为空");
                return;
            }
            applyReturnGoods();
        } else {
            if (TextUtils.isEmpty(backGoodsEtContent.getText().toString().trim())&&!data.isNoReasonReturn.equals("1")) {
                showMessage("换货理由不能为空");
                return;
            }
            applyReturnGoods();
        }

    }

    /**
     * Photos are demanded only when none are picked and isNoReasonReturn is "0". Any other value
     * lets an empty list through, and next then gets an empty string without an upload.
     */
    private void applyReturnGoods() {
        List<String> list = new ArrayList<>();
        if (mList.size() == 0&&data.isNoReasonReturn.equals("0")) {
            showMessage("请添加图片");
            return;
        }
        for (ImageItem item : mList) {
            list.add(item.path);
        }
        // All picked paths go up in one multipart upload. The returned URLs are joined with a
        // comma after each, so URLs a and b become "a,b,"; next trims the last comma.
        if (list.size() != 0) {
            HttpFactory.creatHttp(API.class, "http://www.shop.example:80/fileupload/")
                    .uploads(UploadUtils.getMultipartBodysForPath(list))
                    .compose(HttpSubscriber.applySchedulers())
                    .subscribe(new UploadSubscriber<List<String>>(this) {
                        @Override
                        public void onNext(List<String> o) {
                            StringBuilder sb = new StringBuilder();
                            for (String imageUrl : o) {

                                sb.append(imageUrl);
                                sb.append(",");
                            }
                            next(sb.toString());
                        }
                    });
        } else {
            next("");
        }

    }

    /**
     * Builds the request map from the order number, the order detail id, a fixed params value of
     * "1", the image list and the reason text. A true reply shows a success toast and closes the
     * screen. False shows a failure toast and leaves the form open for another try.
     */
    private void next(String o) {

        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", data.orderNumber);
        map.put("params", "1");
        map.put("orderDetailId", data.orderDetailId);

        if (data.backOrderType.equals("0")) {
            // Drops the trailing comma added while joining upload URLs; an empty string is sent
            // unchanged.
            if (!o.equals("")) {
                map.put("reasonImg", o.substring(0, o.length() - 1));
            } else {
                map.put("reasonImg", o);
            }

            map.put("reasonRefund", backGoodsEtContent.getText().toString());
            //退货
            APIWrapper
                    .getInstance()
                    .applyReturnGoods(map)
                    .compose(HttpSubscriber.<Boolean>applySchedulers(getAty()))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                        @Override
                        public void success(Boolean value) {
                            if (value) {
                                Toast.makeText(BackGoodsActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(BackGoodsActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        } else {//换货
            // Same trimming as the return branch, under the exchange field names.
            if (!o.equals("")) {
                map.put("barterImg", o.substring(0, o.length() - 1));
            } else {
                map.put("barterImg", o);
            }

            map.put("barterRefund", backGoodsEtContent.getText().toString());
            APIWrapper
                    .getInstance()
                    .applyBarterGoods(map)
                    .compose(HttpSubscriber.<Boolean>applySchedulers(getAty()))
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                        @Override
                        public void success(Boolean value) {
                            if (value) {
                                Toast.makeText(BackGoodsActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(BackGoodsActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        }

    }

    /**
     * A position equal to mList.size() is the trailing add tile and opens the picker. Any other
     * tap reloads mList from the adapter and opens the gallery at that position over all picked
     * paths.
     */
    @Override
    public void onItemClick(int position) {
        //点击加号的时候
        if (position == mList.size() || (position == 2&&mList.get(position) == null) ) {
            BCPhotoUtils.selectPhotoWithoutCrop( this, 1);
        } else {
            // Takes the adapter's list without the add tile, so gallery indices match grid
            // positions.
            mList = mAdapter.getImages();
            List<String> list = new ArrayList<>();
            for (ImageItem item : mList) {
                list.add(item.path);
            }
            PhotoGalleryData data = new PhotoGalleryData(true,
                    position,
                    list);
            Intent intent = new Intent(this, PhotoGalleryActivity.class);
            intent.putExtra("Data", data);
            startActivity(intent);

        }
    }

    /**
     * The tapped position equals the photo's mList index because the add tile is always last.
     * After removal, setImages re-adds the tile when fewer than three photos remain.
     */
    @Override
    public void onDeleteItemClick(int position) {
        mList.remove(position);
        mAdapter.setImages(mList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled. The compressed path of each selected item is
        // appended to mList, then the adapter is refreshed from it.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    String path = selectList.get(i).getCompressPath();
                    mList.add(new ImageItem(path));
                }
                mAdapter.setImages(mList);
            }
        }
    }
}

/*
 * Screen where a user rates the goods of one order. On creation it reads the order number from the
 * intent data and the cached login, requests the order's goods list and hands it to an
 * EvaluateAdapter; the first item's companyId becomes the business id. Tapping an item's photo
 * slot opens a picture picker, and the first selected image is uploaded, with the returned path
 * written back to the remembered row. Publishing serializes the adapter's order list to JSON and
 * posts it with the order, user and business ids, closing the screen on success.
 */
package com.nortafen.user.order.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.evaluate.adapter.EvaluateAdapter;
import com.nortafen.user.order.evaluate.entity.OrderEvaluateData;
import com.nortafen.user.utils.BCPhotoUtils;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateActivity extends CommonActivity {
    private static final String TAG = "EvaluateActivity";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private EvaluateAdapter mAdapter;
    private LoginData loginData = new LoginData();
    /**
     * Stays empty unless intent data supplies it; both the goods request and the comment
     * submission send it as orderNumber.
     */
    private String orderId = "";
    /**
     * Set only when a non-empty goods list arrives, so a submit before that, or after an empty
     * list, sends an empty bussId.
     */
    private String bussId = "";
    /**
     * Records which row asked for a photo, because neither the picker result nor the upload
     * response carries a row index.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        if (getIntentData() != null) {
            orderId = (String) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        getOrderGoodsList();
        mAdapter = new EvaluateAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(new EvaluateAdapter.onItemDetailClickListener() {

            @Override
            public void detailOnClick(int position) {
                BCPhotoUtils.initLocation2(EvaluateActivity.this, 1);
                // Read later by the upload callback, after the picker returns through
                // onActivityResult and the network round trip finishes.
                mPosition = position;
            }

            @Override
            public void onItemLookClick(List<String> imgList, int position) {
                //查看大图
                PhotoGalleryData mData = new PhotoGalleryData(false, position, imgList);

                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", mData);
                startActivity(intent);
            }
        });

    }

    //获得订单里商品列表
    private void getOrderGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderId);
        APIWrapper.getInstance().getOrderGoodsList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<OrderEvaluateData>>() {
                    @Override
                    public void success(List<OrderEvaluateData> data) {
                        // An empty list leaves the adapter untouched. Otherwise only the first
                        // item's companyId is kept, so goods from several companies are submitted
                        // under the first one.
                        if (data.size() > 0) {
                            mAdapter.setData(data);
                            bussId = data.get(0).companyId;
                        }
                    }
                }));
    }

    @OnClick(R.id.ll_publish)
    public void onViewClicked() {
        submitComment();
    }

    //提交评价
    private void submitComment() {
        Gson gson = new Gson();
        // The adapter's current order list, with whatever edits it holds, becomes a single JSON
        // string for the commentContent field.
        String json = gson.toJson(mAdapter.getOrderList());
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderId);
        // Comes from the cached login, or from the default LoginData when none was cached.
        map.put("userId", String.valueOf(loginData.userId));
        map.put("bussId", bussId);
        map.put("commentContent", json);
        APIWrapper.getInstance().addComment(map)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        // Only a true result closes the screen; false keeps it open so the user
                        // can submit again.
                        if (isSuccess) {
                            showMessage("评价成功");
                            finish();
                        } else {
                            showMessage("评价失败");
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the picker's request code is handled; any other result is left to super.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> list = new ArrayList<>();
                    // Only the first selected item's compressed path is used, so each pick uploads
                    // one image.
                    list.add(selectList.get(0).getCompressPath());
                    uplaodImg(list);
                    break;
            }
        }
    }

    private void uplaodImg(List<String> photoList) {
        // The upload goes through its own API instance for the file upload service, not through
        // APIWrapper.
        API api = HttpFactory.creatHttp(API.class, "http://www.mall.example:80/fileupload/");
        api.uploads(UploadUtils.getMultipartBodysForPath(photoList))
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(this) {
                    @Override
                    public void onNext(List<String> paths) {
                        // Only the first returned path is stored, which matches the single image
                        // sent, on the row saved in mPosition when the picker opened.
                        mAdapter.setPhotoData(paths.get(0), mPosition);
                    }
                });
    }
}

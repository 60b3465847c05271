/*
 * Lets the user choose a background image from a paged three-column grid whose first tile is a
 * placeholder for uploading a new picture. getBackData loads page 1 on creation and a further page
 * whenever the list reaches the bottom with no request running, and isRefresh decides whether the
 * reply rebuilds or extends dataList. Picking a photo through the placeholder uploads it and saves
 * it at once in onActivityResult, while a select button only records backGroundImage for the
 * submit button to save. A successful save caches the image, updates InteractionConfig and closes
 * the screen.
 */
package com.nortafen.user.me.background;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.ScrollGridLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeBackgroundActivity extends CommonActivity {

    private static final String TAG = MeBackgroundActivity.class.getSimpleName();

    @BindView(R.id.background_rv)
    RecyclerView rvList;

    /**
     * Starts as an empty LoginData so userId can be read before login; replaced by the cached
     * login when one exists.
     */
    private LoginData mLoginData = new LoginData();
    private MeBackgroundAdapter mAdapter;

    /**
     * Image to submit; set by the adapter's select callback or by a finished upload, and sent
     * unchanged by onViewClicked.
     */
    private String backGroundImage = "";
    /**
     * Holds every loaded page behind the placeholder tile; the adapter keeps this same list
     * object, so appended items reach it.
     */
    List<BackgroundData> dataList;
    /**
     * 1-based page index sent to the server; advanced before each bottom-scroll request.
     */
    private int nowPage = 1;
    /**
     * true means the next reply rebuilds the list from scratch; it is set to false once paging
     * starts and is never set back to true in this class.
     */
    private boolean isRefresh = true;
    /**
     * true while a page request is in flight, so bottom-scroll callbacks do not start another.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_background);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }

        mAdapter = new MeBackgroundAdapter(this, rvList);
        // Three tiles per row; scrolling is switched on explicitly on the custom layout manager.
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(this, 3);
        layoutManager.setScrollEnabled(true);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // isRefresh is cleared so the reply is appended, and the page number moves on
                // before the request so it asks for the next page; from page 1, nowPage becomes 2.
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && !isLoading) {
                    isRefresh = false;
                    nowPage++;
                    getBackData();
                }
            }
        });

        // First load runs as a refresh, which also puts the placeholder tile in place.
        getBackData();

        mAdapter.setOnItemClickListener(new MeBackgroundAdapter.onItemClickListener() {

            @Override
            public void OnClick(BackgroundData data) {
                // An empty image marks the leading placeholder tile built in getBackData.
                if (data.image.isEmpty()) {
                    // Uploading needs a logged-in user, judged here by a zero userId.
                    if (null == mLoginData || mLoginData.userId == 0) {
                        startAct(MeBackgroundActivity.this, LoginActivity.class);
                    } else {
                        BCPhotoUtils.initSquare(MeBackgroundActivity.this, 9);
                    }
                } else {
                    // A tile with an image opens it in the full-screen gallery instead.
                    PhotoGalleryData photoGalleryData = new PhotoGalleryData(false, 0, data.image);
                    Intent intent = new Intent(MeBackgroundActivity.this, PhotoGalleryActivity.class);
                    intent.putExtra("Data", photoGalleryData);
                    startActivity(intent);
                }
            }


            @Override
            public void OnSetImgClick(String image) {
                // Only remembers the choice; nothing is saved until the submit button is pressed.
                backGroundImage = image;
                Log.d(TAG, "OnSetImgClick: " + backGroundImage);
            }
        });
    }

    private void getBackData() {
        Map<String, String> map = new HashMap<>();
        // Parameters go as strings; userId is whatever mLoginData holds, even before login.
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("nowPage", String.valueOf(nowPage));
        // Set before subscribing and cleared in both success and onError, so a failed page does
        // not block later scroll loads.
        isLoading = true;
        APIWrapper.getInstance()
                .findBackGroundImageList(map)
                .compose(HttpSubscriber.<List<BackgroundData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<BackgroundData>>(new HttpSuccessListener<List<BackgroundData>>() {
                    @Override
                    public void success(List<BackgroundData> data) {
                        isLoading = false;
                        // A refresh starts a new list with a placeholder (empty id and image) at
                        // index 0, then copies only each server item's id and image, so isSelected
                        // starts false and userId is dropped; a first page of 5 items gives 6
                        // tiles.
                        if (isRefresh) {
                            dataList = new ArrayList<>();
                            dataList.add(new BackgroundData("", ""));
                            for (BackgroundData d : data) {
                                dataList.add(new BackgroundData(d.id, d.image));
                            }
                            mAdapter.setData(dataList);
                        } else {
                            // Paging appends to the existing dataList and hands the whole list to
                            // addData, which replaces the adapter's list with it.
                            for (BackgroundData d : data) {
                                dataList.add(new BackgroundData(d.id, d.image));
                            }
                            mAdapter.addData(dataList);
                        }
                    }
                }) {
                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the screen unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                Log.d("图片", "takeSuccess: 》》》》" + medias.size());
                // Only the first picked photo is used, through its compressed file path.
                LocalMedia media = medias.get(0);
                String url = media.getCompressPath();
                // Sends the file as a multipart body to the upload service, whose reply is a list
                // of strings; the first entry becomes the background image.
                HttpFactory.creatHttp(API.class, "http://www.appshop.example:80/fileupload/")
                        .upload(UploadUtils.getMultipartBody(url))
                        .compose(HttpSubscriber.<List<String>>applySchedulers())
                        .subscribe(new UploadSubscriber<List<String>>(this) {
                            @Override
                            public void onNext(List<String> strings) {
                                // the freshly uploaded image becomes the selected background
                                backGroundImage = strings.get(0);
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", String.valueOf(mLoginData.userId));
                                map.put("backGroundImage", strings.get(0));
                                // Saves the uploaded image as background straight away, without
                                // waiting for the submit button.
                                APIWrapper.getInstance()
                                        .installBackGroundImage(map)
                                        .compose(HttpSubscriber.<Boolean>applySchedulers())
                                        .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                                            @Override
                                            public void success(Boolean data) {
                                                // Only a true reply stores the image locally and
                                                // closes the screen; false leaves the screen open.
                                                if (data) {
                                                    AppDiskCache.setBackground(backGroundImage);
                                                    InteractionConfig.getInstance().setBackgroundImg(backGroundImage);
                                                    finish();
                                                }
                                            }
                                        }));
                            }
                        });
                break;
        }
    }

    @OnClick(R.id.background_tv_submit)
    public void onViewClicked() {
        // Login is checked through the disk cache here, not through userId as in the tile click.
        if (AppDiskCache.getLogin() == null) {
            startAct(this, LoginActivity.class);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userId", String.valueOf(mLoginData.userId));
            // backGroundImage can still hold its initial empty value if no tile was selected.
            map.put("backGroundImage", backGroundImage);
            APIWrapper.getInstance()
                    .installBackGroundImage(map)
                    .compose(HttpSubscriber.<Boolean>applySchedulers())
                    .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                        @Override
                        public void success(Boolean data) {
                            if (data) {
                                AppDiskCache.setBackground(backGroundImage);
                                InteractionConfig.getInstance().setBackgroundImg(backGroundImage);
                                finish();
                            }
                        }
                    }));
        }
    }
}

/*
 * Shows a two-column grid of license photos whose keys arrive as comma-separated strings in the
 * intent extras "iv1" to "iv4". initView appends each non-empty extra, split on commas, to mList
 * in that order. It hands the list to BizPhotoAdapter, and on a tapped position it opens
 * PhotoGalleryActivity with the whole list and that index. The adapter positions and the gallery
 * index both refer into the same mList, so the list must be complete before setData and left
 * unchanged after.
 */
package com.nortafen.user.shop.bizShopDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollGridLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BizPhotoActivity extends CommonActivity{
    @BindView(R.id.rv_biz_photo)
    RecyclerView rvBizPhoto;
    BizPhotoAdapter bizPhotoAdapter;
    private String[] bannerDatas;
    private String[] bannerDatas2;
    private String[] bannerDatas3;
    private String[] bannerDatas4;
    /**
     * Collects every photo key across the four extras; a tapped adapter position indexes into this
     * list.
     */
    private List<String> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biz_photo);
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(BizPhotoActivity.this, 2);
        rvBizPhoto.setLayoutManager(manager);
        bizPhotoAdapter = new BizPhotoAdapter(BizPhotoActivity.this);
        rvBizPhoto.setAdapter(bizPhotoAdapter);
        // Callers must start this screen with extras; with none, extras is null and the getString
        // below throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        // TextUtils.isEmpty skips both a missing key and "", so an absent license adds no cells.
        // Example: "a,b" adds two keys and "a,,b" adds three, the middle one empty.
        if (!TextUtils.isEmpty(extras.getString("iv1"))){
            bannerDatas = extras.getString("iv1").split(",");
            if (bannerDatas.length>0){
                for (int i = 0; i < bannerDatas.length; i++) {
                    bannerDatas[i] = bannerDatas[i];
                }
            }
            mList.addAll(Arrays.asList(bannerDatas));
        }
        if (!TextUtils.isEmpty(extras.getString("iv2"))){
            bannerDatas2 = extras.getString("iv2").split(",");
            if (bannerDatas2.length>0){
                for (int i = 0; i < bannerDatas2.length; i++) {
                    bannerDatas2[i] = bannerDatas2[i];
                }
            }
            mList.addAll(Arrays.asList(bannerDatas2));
        }
        if (!TextUtils.isEmpty(extras.getString("iv3"))){
            bannerDatas3 = extras.getString("iv3").split(",");
            if (bannerDatas3.length>0){
                for (int i = 0; i < bannerDatas3.length; i++) {
                    bannerDatas3[i] = bannerDatas3[i];
                }
            }
            mList.addAll(Arrays.asList(bannerDatas3));
        }
        if (!TextUtils.isEmpty(extras.getString("iv4"))){
            bannerDatas4 = extras.getString("iv4").split(",");
            if (bannerDatas4.length>0){
                for (int i = 0; i < bannerDatas4.length; i++) {
                    bannerDatas4[i] = bannerDatas4[i];
                }
            }
            mList.addAll(Arrays.asList(bannerDatas4));
        }
        bizPhotoAdapter.setData(mList);
        bizPhotoAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object object) {
                // The adapter reports its int position boxed as an Integer, which is unboxed here.
                int position = (int) object;
                // Passes the full list with the tapped index. Example: iv1 "a,b" and iv2 "c" make
                // the third cell report index 2, which is "c".
                PhotoGalleryData data = new PhotoGalleryData(false, position,mList);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);//图片数据重点
                startActivity(intent);
            }
        });
    }
}

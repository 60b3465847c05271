/*
 * Collects feedback text and up to three photos, then hands them to the presenter on submit.
 * ButterKnife binds the text field and the submit click. A four-column grid shows mList through
 * PhotoAdapter. Tapping the add slot opens a picture picker for the remaining count;
 * onActivityResult appends the picked files to mList and pushes the list back to the adapter.
 * Tapping a photo opens a gallery viewer, and delete removes that index. The presenter reads the
 * text back through getContent and takes the images from the adapter.
 */
package com.nortafen.user.me.setUp.feedBack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.setUp.feedBack.adapter.PhotoAdapter;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.me.setUp.feedBack.present.FeedBackPresent;
import com.nortafen.user.me.setUp.feedBack.present.impl.FeedBackPresentImpl;
import com.nortafen.user.me.setUp.feedBack.view.FeedBackView;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.EditUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends CommonActivity implements FeedBackView, PhotoAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.et_price_one_content)
    EditText mEtPriceOneContent;
    private RecyclerView mRecyclerView;
    public static final int IMAGE_ITEM_ADD = -1;
    private PhotoAdapter mAdapter;
    private List<ImageItem> mList = new ArrayList<>();
    private FeedBackPresent mPresent;
    /**
     * Caps the photo count; it goes to the adapter and sets how many more the picker may return,
     * e.g. with one photo the picker is asked for 3 - 1 = 2.
     */
    private int maxImgCount = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);//初始化框架
        initView();
        // Must run after ButterKnife.bind, since the field is only assigned there; every typed
        // change then passes through the EditUtils filter.
        mEtPriceOneContent.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setHasFixedSize(true);
        mPresent = new FeedBackPresentImpl(this);
        // The adapter is given this same mList instance, so later edits to mList are followed by
        // setImages to refresh it.
        mAdapter = new PhotoAdapter(this, mList, maxImgCount);
        mAdapter.setOnItemDetailClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.setup_feedback_tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setup_feedback_tv_submit:
                // Sends the adapter's current image list. The presenter gets the typed text
                // separately through getContent.
                mPresent.feedBack(mAdapter.getImages());
                break;
        }
    }


    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public String getContent() {
        return mEtPriceOneContent.getText().toString();
    }

    @Override
    public void onItemClick(int position) {
        Log.d("AAAA", "点击" + position);
        Log.d("AAAA", "list" + mList.size());
        // A tap counts as "add" when it lands one past the last photo, or when slot 2 holds a null
        // entry. With two photos, tapping position 2 opens the picker for 3 - 2 = 1 more.
        if (position == mList.size() || (position == 2 && mList.get(position) == null)) {
            Log.d("AAAA", "多选" + mList.size());
            BCPhotoUtils.selectPhoto(this, maxImgCount - mList.size());
        } else {
            // mList is reloaded from the adapter before the tapped entry's path is read.
            mList = mAdapter.getImages();
            PhotoGalleryData data = new PhotoGalleryData(true, 0, mList.get(position).path);
            Intent intent = new Intent(this, PhotoGalleryActivity.class);
            intent.putExtra("Data", data);
            startActivity(intent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picker's CHOOSE_REQUEST code is handled; cancelled or
        // other results leave the list unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia file : files) {
                // The compressed file path is stored, not the original.
                mList.add(new ImageItem(file.getCompressPath()));
            }
            mAdapter.setImages(mList);
        }
    }

    @Override
    public void onDeleteItemClick(int position) {
        Log.d("AAAA", "点击删除" + position);
        Log.d("AAAA", "list删除" + mList.size());
        // Removes by index, then resends the whole list so the grid redraws.
        mList.remove(position);
        mAdapter.setImages(mList);
    }


}

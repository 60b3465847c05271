/*
 * Lets the user add a follow-up review to an earlier evaluation. It shows the goods image and name
 * from the evaluation passed in the intent and collects up to 200 characters of text and picked
 * pictures in a grid. On submit it uploads any pictures first and then posts the review. The
 * picture list holds the chosen paths followed by a "-1" entry, which onActivityResult swaps for
 * each new pick. The upload's returned addresses are joined with commas and passed to addReview,
 * which sends the text, the evaluation id and that image string.
 */
package com.nortafen.user.me.meEvaluate;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadClient;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.ixvatro.android.widget.BCScrollGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nortafen.user.R;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.meEvaluate.entity.MeEvaluateData;
import com.nortafen.user.utils.BCPhotoUtils;
import com.nortafen.user.utils.GoodsImageAdapter;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEvaluateActivity extends CommonActivity implements GoodsImageAdapter.OnItemClickListener {


    @BindView(R.id.add_evaluate_image)
    ImageView addEvaluateImage;
    @BindView(R.id.add_evaluate_tv_goods_name)
    TextView addEvaluateTvGoodsName;
    @BindView(R.id.add_evaluate_et_content)
    EditText addEvaluateEtContent;
    @BindView(R.id.add_evaluate_glide_View)
    BCScrollGridView addEvaluateGlideView;
    private GoodsImageAdapter mAdapter;
    /**
     * Starts as the single "-1" entry added in initView, and picked paths are placed before it.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Comma-joined addresses from a successful upload; it keeps its earlier value, null at first,
     * when an upload returns an empty list.
     */
    private String mPath;
    /**
     * A default instance, so the view setup still has an object to read when no intent data is
     * passed.
     */
    private MeEvaluateData meEvaluateData = new MeEvaluateData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The cast assumes the caller passed a MeEvaluateData, as MeEvaluateActivity does through
        // startAct.
        if (getIntentData() != null) {
            meEvaluateData = (MeEvaluateData) getIntentData();
        }
        // goodsPic is appended to a fixed base address, and a failed load shows the default image
        // instead.
        Glide.with(this).load("https://oss.store.example/" + meEvaluateData.goodsPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(addEvaluateImage);
        addEvaluateTvGoodsName.setText(meEvaluateData.goodsName);
        mAdapter = new GoodsImageAdapter(this, R.layout.item_goods_image);
        addEvaluateGlideView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(this);
        mList.add("-1");
        mAdapter.setData(mList);

        // Caps the review text at 200 characters; the filter drops extra input rather than
        // reporting it.
        InputFilter[] filters={new InputFilter.LengthFilter(200)};
        addEvaluateEtContent.setFilters(filters);
    }



    @Override
    public void onItemClick(int position) {
        // Picked pictures are expected back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        BCPhotoUtils.initLocation2(this, 1);
    }

    @Override
    public void onItemLookClick(List<String> list, int position) {
        // The gallery screen receives the non-editable flag, the tapped position and the list
        // together under the "Data" extra.
        PhotoGalleryData data = new PhotoGalleryData(false, position, list);
        Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
        intent.putExtra("Data", data);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used, and the compressed path is taken rather
                // than the original one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // replace the "-1" add placeholder with the picked image, then re-add it while under 3 items
                mList.remove(mList.size() - 1);
                // For example, ["-1"] becomes [a, "-1"], a second pick gives [a, b, "-1"], and a
                // third gives [a, b, c] with no placeholder, so the grid holds at most three
                // pictures.
                mList.add(selectList.get(0).getCompressPath());
                if (mList.size() != 3) {
                    mList.add("-1");
                }
                mAdapter.setData(mList);
            }

        }
    }


    @Override
    public void onDeleteClick(String path, int position) {
    }


    @OnClick({R.id.add_evaluate_goods, R.id.add_evaluate_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_evaluate_tv_submit:
                // Submission stops without a message when the adapter reports no items and the
                // text is empty; pictures alone or text alone is enough to go on.
                if (mAdapter.getList().size() == 0 && TextUtils.isEmpty(addEvaluateEtContent.getText())) {

                    return;
                }
                // Only getOutsideList is uploaded; when it is empty, the review is sent with an
                // empty image string and no upload takes place.
                if (mAdapter.getOutsideList().size() > 0) {
                    UploadClient.getInstance().create(API.class).uploads(UploadUtils.getMultipartBodysForPath(mAdapter.getOutsideList()))
                            .compose(HttpSubscriber.applySchedulers()).subscribe(new UploadSubscriber<List<String>>(this) {
                        @Override
                        public void onNext(List<String> data) {
                            StringBuilder stringBuffer = new StringBuilder();
                            // For example, ["x", "y"] first builds "x,y,", and removing the
                            // trailing comma leaves "x,y".
                            for (int position = 0; position < data.size(); position++) {
                                stringBuffer.append(data.get(position)).append(",");
                            }
                            if (stringBuffer.length() > 0) {
                                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                                mPath = stringBuffer.toString();
                            }
                            // With an empty result the builder stays empty, mPath keeps its
                            // earlier value, and that value is what gets sent.
                            addReview(mPath);
                        }
                    });
                } else {
                    addReview("");
                }
                break;
        }
    }

    /**
     * A true result shows a success message and closes the screen. A false result or a request
     * error shows a failure message and leaves the screen open for another try.
     */
    private void addReview(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("review", addEvaluateEtContent.getText().toString());
        map.put("commentId", String.valueOf(meEvaluateData.id));
        map.put("reviewImg", path);
        APIWrapper.getInstance().review(map).compose(HttpSubscriber.<Boolean>applySchedulers()).subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                if (data) {
                    showMessage("追评成功");
                    finish();
                } else {
                    showMessage("追评失败");
                }
            }
        }, new HttpErrorListener() {
            @Override
            public void error(Throwable e) {
                showMessage("追评失败");
            }
        }));
    }


}

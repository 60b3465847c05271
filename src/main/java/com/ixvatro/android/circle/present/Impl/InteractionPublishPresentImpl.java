/*
 * Runs the publish screen. Selected images are kept in mImages, capped at MAX_IMAGES, and shown in
 * a four-column grid, and the gallery picker is opened only for the remaining slots. publish
 * either hands an unpaid red packet to the host through EventBus, or uploads the images and then
 * posts the trend. The upload returns server file names, which send turns into IMAGE enclosures
 * alongside the user, topic, city, visibility and red packet fields. attachView must run before
 * any images are bound, because onBindImages notifies mAdapter.
 */
package com.ixvatro.android.circle.present.Impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvatro.android.circle.common.InteractionAPIWrapper;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.EnclosuresData;
import com.ixvatro.android.circle.entity.InteractionRedPacket;
import com.ixvatro.android.circle.present.InteractionPublishPresent;
import com.ixvatro.android.circle.utils.ImageBean;
import com.ixvatro.android.circle.view.InteractionPublishView;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布动态：选图（最多 9 张）、上传图片、发布；带红包时先由宿主创建并支付红包，支付成功后再发布
 */
public class InteractionPublishPresentImpl implements InteractionPublishPresent {
    private static final int MAX_IMAGES = 9;
    private final InteractionPublishView mView;
    private final List<ImageBean> mImages = new ArrayList<>();
    /**
     * Null until attachView creates it.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public InteractionPublishPresentImpl(InteractionPublishView view) {
        this.mView = view;
    }

    @Override
    public void attachView(RecyclerView recyclerView) {
        // Each cell is a square a quarter of the screen wide, matching the 4 grid spans; for
        // example, 1080 px gives 270 px cells.
        final int size = recyclerView.getResources().getDisplayMetrics().widthPixels / 4;
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Cells are recycled, so each bind reloads the local path for its position.
                Glide.with(holder.itemView.getContext()).load(mImages.get(position).path).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return mImages.size();
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBindImages(ImageBean imageBean) {
        // Images past the cap are dropped without a message. For example, with 7 held, a list of 4
        // adds the first 2 and skips the last 2.
        if (mImages.size() < MAX_IMAGES) {
            mImages.add(imageBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindImages(List<ImageBean> imageBeans) {
        // Delegates one image at a time, so the same cap applies to batches.
        for (ImageBean imageBean : imageBeans) {
            onBindImages(imageBean);
        }
    }

    @Override
    public void selectModel() {
        if (mImages.size() >= MAX_IMAGES) {
            mView.showMsg("最多选择" + MAX_IMAGES + "张图片");
            return;
        }
        // Allows only the remaining slots (6 held lets 3 more be picked). The result returns to
        // the activity under CHOOSE_REQUEST.
        PictureSelector.create(mView.getContext())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_IMAGES - mImages.size())
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void publish(final String name, final String content, final String topic, final String city) {
        // content must be non-null. Whitespace-only text with no images counts as empty.
        if (TextUtils.isEmpty(content.trim()) && mImages.isEmpty()) {
            mView.showMsg("请输入内容或添加图片");
            return;
        }
        InteractionRedPacket redPacket = mView.getRedPacket();
        if (redPacket != null && mView.getRedPacketId() == null) {
            // 宿主（MainActivity.sendRedPacket）创建红包并支付，支付成功后发 INTERACTION_RED_PACKET，视图收到后再次发布
            EventBus.getDefault().post(redPacket);
            return;
        }
        // From here the red packet is either absent or already paid, so the progress bar shows
        // before any network call.
        mView.showProgressBar();
        if (mImages.isEmpty()) {
            // With no images the upload is skipped, and the trend is sent with no enclosures.
            send(name, content, topic, city, new ArrayList<String>());
            return;
        }
        // Paths are gathered in selection order and sent in one multipart upload.
        List<String> paths = new ArrayList<>();
        for (ImageBean image : mImages) {
            paths.add(image.path);
        }
        InteractionAPIWrapper.getInstance().uploads(UploadUtils.getMultipartBodysForPath(paths))
                .compose(HttpSubscriber.<List<String>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<String>>() {
                    @Override
                    public void success(List<String> names) {
                        // The returned file names, not the local paths, become the enclosures.
                        send(name, content, topic, city, names);
                    }
                }, mErrorListener));
    }

    /**
     * 发布：图片为上传后服务器给的文件名，checkPrivileges 为谁可以看
     */
    private void send(String name, String content, String topic, String city, List<String> names) {
        List<EnclosuresData> enclosures = new ArrayList<>();
        for (String url : names) {
            enclosures.add(new EnclosuresData("IMAGE", url));
        }
        String redPacketId = mView.getRedPacketId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", InteractionConfig.getInstance().getUser().id);
        map.put("nickName", name);
        map.put("headPicture", InteractionConfig.getInstance().getUser().avatar);
        map.put("content", content);
        map.put("moduleName", topic);
        map.put("location", city);
        map.put("enclosures", enclosures);
        // Visibility is sent as a string; show type 1 becomes "1".
        map.put("checkPrivileges", String.valueOf(mView.getShowType()));
        // isRP is "1" exactly when a paid red packet id exists; redPackageId is null otherwise.
        map.put("isRP", redPacketId == null ? "0" : "1");
        map.put("redPackageId", redPacketId);
        InteractionAPIWrapper.getInstance().publish(map)
                .compose(HttpSubscriber.<String>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<String>() {
                    @Override
                    public void success(String trendId) {
                        mView.hideProgressBar();
                        mView.showMsg("发布成功");
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_LIST_REFRESH));
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.INTERACTION_INFO_REFRESH));
                        // Refresh events go out before the activity finishes, so the list and info
                        // screens reload.
                        mView.getContext().finish();
                    }
                }, mErrorListener));
    }

    /**
     * Shared by the upload and publish subscriptions, so a failure at either step clears the
     * progress bar.
     */
    private final HttpErrorListener mErrorListener = new HttpErrorListener() {
        @Override
        public void error(Throwable e) {
            mView.hideProgressBar();
            mView.showMsg(e.getMessage());
        }
    };

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}

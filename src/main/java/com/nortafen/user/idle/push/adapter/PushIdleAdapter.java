/*
 * Shows the images chosen for a post, up to maxImgCount. While there is room it adds an empty
 * placeholder cell that acts as an "add" button. setImages copies the list, decides whether to
 * append the placeholder and records that in isAdded. getImages takes the placeholder off again.
 * onBindViewHolder uses isAdded and the position to draw either an image with a delete button or
 * the add icon. Image taps and delete taps go to the listener with the layout position, so the
 * listener must be set before the first tap.
 */
package com.nortafen.user.idle.push.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PushIdleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //#region 属性定义
    private int maxImgCount; //最大张数
    /**
     * True when the last entry of mData is the empty placeholder rather than a real image.
     */
    private boolean isAdded;
    private Context mContext;//上下文
    private LayoutInflater mInflater; //布局加载器
    private List<ImageItem> mData;//照片数据
    private OnRecyclerViewItemClickListener listener;
    /**
     * Overwritten on every bind; it holds the last bound position, or -1 when the placeholder was
     * bound last.
     */
    private int clickPosition;
    //#endregion

    //#region 公共方法
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // getItemCount reads the copied list, so this compares the number of real images with the
        // cap. With a cap of 9, three images become four cells, while nine images get no
        // placeholder.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem(""));
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {

        if (isAdded) {
            // Returns a new list without the trailing placeholder, so four cells give three
            // images. The other branch returns the internal list itself.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }

    }
    //#endregion

    //#region 构造函数
    public PushIdleAdapter(Context mContext, List<ImageItem> images, int maxImgCount) {
        this.mContext = mContext;
        mData = images;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        // The constructor routes through setImages so the placeholder rule applies from the start;
        // a null images list makes the copy there throw.
        setImages(mData);
    }
    //#endregion

    //#region viewHolder
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img, iv_img_del;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            iv_img_del = view.findViewById(R.id.iv_img_del);

            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position counts the placeholder too, so when isAdded is true the last
                    // index means the add cell was tapped. A tap before a listener is set throws
                    // NullPointerException.
                    listener.onItemClick(getLayoutPosition());
                }
            });

            iv_img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteItemClick(getLayoutPosition());
                }
            });


        }
    }
    //#endregion

    //#region adapter 重写方法
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_image, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SelectedPicViewHolder holder = (SelectedPicViewHolder) viewHolder;

        ImageItem item = mData.get(position);
        // Every cell shows its image unless it is the last one and a placeholder was appended; a
        // full list has no add cell.
        if (!isAdded || position != getItemCount() - 1) {
            holder.iv_img_del.setVisibility(View.VISIBLE);
            // Local items load straight from their path; other paths are joined onto a fixed
            // remote base address.
            Glide.with(mContext).load(item.isLocal ? item.path : "https://oss.mall.example/" + item.path).into(holder.iv_img);
            clickPosition = position;
        } else {
            holder.iv_img_del.setVisibility(View.GONE);
            // The placeholder hides its delete button, so delete taps never arrive for it.
            holder.iv_img.setImageResource(R.drawable.selector_image_add);
            clickPosition = -1;
            Log.d("AAAAA", "onBindViewHolder: clickPosition>>>>" + clickPosition);
        }
    }

    //点击事件
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
        void onDeleteItemClick(int position);
    }

    public void setOnItemDetailClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
    //#endregion
}

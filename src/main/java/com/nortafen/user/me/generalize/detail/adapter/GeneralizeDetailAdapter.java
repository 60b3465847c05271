package com.nortafen.user.me.generalize.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the chosen images and, while there are fewer than maxImgCount, one trailing "add"
 * placeholder item.
 */
public class GeneralizeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context     mContext;
    private LayoutInflater mInflater;

    private List<ImageItem> mData;

    private OnRecyclerViewItemClickListener listener;

    private int maxImgCount; // 允许选择图片最大数
    private int clickPosition;

    private boolean isAdded;

    /**
     * The mData assigned here is replaced at once by the copy that setImages makes.
     */
    public GeneralizeDetailAdapter(Context mContext, List<ImageItem> mData, int maxImgCount) {
        this.mContext = mContext;
        this.mData = mData;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(mData);
    }

    /**
     * Works on a copy of the given list. getItemCount() is checked before the add, so it counts
     * only real images. With maxImgCount 3, two images give three items ending in the placeholder,
     * three images give no placeholder, and an empty list gives the placeholder alone.
     */
    public void setImages(List<ImageItem> mData) {
        this.mData = new ArrayList<>(mData);
        if (getItemCount() < maxImgCount) {
            this.mData.add(new ImageItem(""));
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the trailing placeholder into a new list. With no placeholder it returns the adapter's
     * own list, so changes to the result change the adapter's data.
     */
    public List<ImageItem> getImages() {
        if (isAdded){
            return new ArrayList<>(mData.subList(0,mData.size()-1));
        } else {
            return mData;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageItem item = mData.get(position);
        SelectedPicViewHolder selectedPicViewHolder = ((SelectedPicViewHolder) holder);
        // The placeholder shows the add icon and hides its delete icon, so onDeleteItemClick is
        // never reached from it.
        if (isAdded && position == getItemCount() - 1) {
            selectedPicViewHolder.iv_img_del.setVisibility(View.GONE);
            selectedPicViewHolder.iv_img.setImageResource(R.drawable.selector_image_add);
            clickPosition = -1;

        } else {
            selectedPicViewHolder.iv_img_del.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.path)
                    .into(selectedPicViewHolder.iv_img);
            clickPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private ImageView iv_img_del;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_img_del = (ImageView) itemView.findViewById(R.id.iv_img_del);

            // 设置图片的点击事件
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the placeholder reports the last index too. The listener tells
                    // adding from viewing by that position alone.
                    listener.onItemClick(getLayoutPosition());
                }
            });

            // 设置图片的删除点击事件
            iv_img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteItemClick(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemDetailClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        //点击某张图片
        void onItemClick(int position);
        //点击某张图片的删除图标
        void onDeleteItemClick(int position);
    }
}

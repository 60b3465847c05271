/*
 * Grid adapter for picked photos with an add tile. setImages copies the given list and appends an
 * empty-path placeholder while fewer than maxImgCount photos are held, and isAdded records whether
 * that placeholder is present. getImages returns the list without it. Each cell forwards image and
 * delete taps to the listener with its layout position.
 */
package com.nortafen.user.order.backGoods;

import android.content.Context;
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

public class BackGoodsPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private Context mContext;
    private List<ImageItem> mData;
    private int maxImgCount;
    private int clickPosition;
    private boolean isAdded;


    /**
     * With a limit of 3, two photos become three cells, the last being the add tile; three photos
     * stay three cells with no tile.
     */
    public void setImages(List<ImageItem> images) {

        mData = new ArrayList<>(images);
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem(""));
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Without a tile, the internal list itself is returned rather than a copy, so changes made by
     * the caller reach the adapter.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    /**
     * setImages copies mData, so from here on the caller's list and this adapter's list are
     * separate.
     */
    public BackGoodsPhotoAdapter(Context mContext, List<ImageItem> mData, int maxImgCount) {
        this.mContext = mContext;
        this.mData = mData;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(mContext);
        setImages(mData);
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    /**
     * While isAdded is set, the last cell shows the add drawable and hides the delete icon. Every
     * other cell loads its path with Glide and shows delete.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageItem item = mData.get(position);
        SelectedPicViewHolder picViewHolder = (SelectedPicViewHolder) holder;
        Log.d("AAAAA", "onBindViewHolder:  position >>>>>" + position);
        if (isAdded && (position == getItemCount() - 1)) {
            picViewHolder.iv_img_del.setVisibility(View.GONE);
            picViewHolder.iv_img.setImageResource(R.drawable.selector_image_add);
            clickPosition = BackGoodsActivity.IMAGE_ITEM_ADD;
            Log.d("AAAAA", "onBindViewHolder: clickPosition>>>>" + clickPosition);

        } else {
            picViewHolder.iv_img_del.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.path)
                    .into(picViewHolder.iv_img);
            clickPosition = position;

        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img, iv_img_del;

        /**
         * setOnItemDetailClickListener must be called before the first tap, since both tap
         * handlers call listener directly.
         */
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_img_del = (ImageView) itemView.findViewById(R.id.iv_img_del);
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getLayoutPosition());
                }
            });
            iv_img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteItemClick(getLayoutPosition());
                }
            });
        }
    }

    public void setOnItemDetailClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);

        void onDeleteItemClick(int position);
    }
}

/*
 * Shows background tiles in a RecyclerView and tracks one selected tile by index. The activity
 * hands it the full list through setData or addData, both of which keep that list and scan it for
 * a selected item; binding draws each tile and installs two click handlers, the select button
 * moving the selection and reporting the image, and the tile itself forwarding the item. A payload
 * bind with a Bundle carrying KEY_BOOLEAN changes only the selected state.
 */
package com.nortafen.user.me.background;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;

import java.util.ArrayList;
import java.util.List;

public class MeBackgroundAdapter extends RecyclerView.Adapter<MeBackgroundAdapter.ViewHold> {

    private LayoutInflater mInflater;

    private Context mContext;
    private List<BackgroundData> mList = new ArrayList<>();
    private onItemClickListener listener;
    /**
     * Index of the selected tile; starts at 0, the placeholder, and stays put when a scan finds
     * nothing selected.
     */
    private int mSelectedPos = 0;
    private int mPosition = 0;
    /**
     * Needed to reach the holder of the previously selected tile in the select handler.
     */
    private RecyclerView mRv;
    public MeBackgroundAdapter(Context context, RecyclerView rv) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mRv = rv;
    }

    public void setData(List<BackgroundData> data) {
        if (null != data){
            // Keeps the caller's list itself; when several items are marked selected, the last one
            // wins.
            this.mList = data;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected){
                    mSelectedPos = i;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void addData(List<BackgroundData> data) {
        if (null != data){
            // Works like setData: the passed list replaces the current one, so callers must pass
            // the whole list, not only a new page.
            this.mList = data;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected){
                    mSelectedPos = i;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHold(mInflater.inflate(R.layout.list_background_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHold holder, final int position) {
        final BackgroundData data = mList.get(position);
        holder.iv_img_del.setSelected(data.isSelected);
        // Placeholder tile: no select button, and the image is centred without cropping.
        if (data.image.isEmpty()){
            holder.iv_img_del.setVisibility(View.GONE);
            holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            holder.iv_img_del.setVisibility(View.VISIBLE);
            holder.iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Loads a 300x300 resized version of the image from the image host; a failed load shows
        // the upload icon.
        Glide.with(mContext)
                .load("https://oss.appshop.example/" + data.image + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_upload))
                .into(holder.iv_img);
        holder.iv_img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old selection: a visible holder is updated directly, an off-screen
                // one is rebound later through notifyItemChanged. With tile 2 selected, tapping
                // tile 5's button unselects tile 2 in view and model, sets mSelectedPos to 5 and
                // marks tile 5.
                ViewHold viewHold = (ViewHold) mRv.findViewHolderForLayoutPosition(mSelectedPos);
                if (null != viewHold){
                    viewHold.iv_img_del.setSelected(false);
                } else {
                    notifyItemChanged(mSelectedPos);
                }
                mList.get(mSelectedPos).isSelected = false;

                // position is the one captured when this tile was bound.
                mSelectedPos = position;
                mList.get(mSelectedPos).isSelected = true;

                holder.iv_img_del.setSelected(true);
                // setOnItemClickListener must have been called before any tap, otherwise this call
                // throws a NullPointerException.
                listener.OnSetImgClick(mList.get(position).image);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches forward the same item; the activity decides between upload and
                // preview.
                if (data.image.isEmpty()){
                    listener.OnClick(mList.get(position));
                } else {
                    listener.OnClick(mList.get(position));
                }
            }
        });



    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // No payload means a full bind; otherwise the first payload is taken as a Bundle, and only
        // its KEY_BOOLEAN entry changes the selection state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey("KEY_BOOLEAN")){
                holder.iv_img_del.setSelected(bundle.getBoolean("KEY_BOOLEAN"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null != mList? mList.size() : 0;
    }

    public static class ViewHold extends RecyclerView.ViewHolder {
        RelativeLayout item_all;
        ImageView iv_img;
        /**
         * Select button; its selected state mirrors BackgroundData.isSelected.
         */
        ImageButton iv_img_del;

        public ViewHold(View itemView) {
            super(itemView);
            item_all = itemView.findViewById(R.id.item_all);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_img_del = itemView.findViewById(R.id.iv_img_del);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public interface onItemClickListener{
        void OnClick(BackgroundData data);
        void OnSetImgClick(String image);
    }
}

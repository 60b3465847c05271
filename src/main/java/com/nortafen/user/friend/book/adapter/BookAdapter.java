/*
 * RecyclerView adapter binding BookData rows to avatar and name views, loading avatars with Glide
 * and forwarding clicks and long presses to optional listeners. Positions reported to listeners
 * are read from the holder at click time, so they match the list last given to setData.
 */
package com.nortafen.user.friend.book.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.friend.book.entity.BookData;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows (avatar and name) of BookFragment; positions are those of the list given to setData.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<BookData> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BookAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<BookData> datas) {
        // Keeps the caller's list itself, not a copy; null becomes an empty list.
        this.datas = datas == null ? new ArrayList<BookData>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the fans row layout, whose ids are looked up in ViewHolder.
        return new ViewHolder(layoutInflater.inflate(R.layout.interaction_item_fans_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BookData data = datas.get(position);
        holder.name.setText(data.nickName);
        // A null or empty path becomes "" so startsWith below cannot fail on null.
        String headPic = TextUtils.isEmpty(data.headPic) ? "" : data.headPic;
        // Full http or https URLs load as given; anything else is taken as a path on the image
        // host, e.g. "a/b.png" is appended to the host base, and a failed load shows the default
        // head portrait.
        Glide.with(context)
                .load(headPic.startsWith("http") ? headPic : "https://oss.shop.example/" + headPic)
                .apply(new RequestOptions().error(R.mipmap.head_portrait_default))
                .into(holder.avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time rather than the bind-time one, which can be
                    // stale after moves; it may be RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returns true even with no listener, consuming the long press so no click follows
                // it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_interaction_fans_iv_avatar);
            name = (TextView) itemView.findViewById(R.id.item_interaction_fans_tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}

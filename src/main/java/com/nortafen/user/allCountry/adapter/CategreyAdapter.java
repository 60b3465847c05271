/*
 * Renders category names in a RecyclerView where at most one row is marked selected, shown by a
 * selected name and a visible underline. The selected index lives in currentPosition, starts at 0,
 * and changes only when a row is tapped; then every row is rebound and the callback receives the
 * tapped bean and its index.
 */
package com.nortafen.user.allCountry.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.CategreyBean;

import java.util.List;

public class CategreyAdapter extends RecyclerView.Adapter<CategreyAdapter.ViewHolder> {
    private Context context;
    private List<CategreyBean> datas;
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    private LayoutInflater layoutInflater;
    /**
     * Index of the selected row; setDatas does not reset it, so a shorter new list can leave no
     * row selected.
     */
    private int currentPosition = 0;

    public CategreyAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<CategreyBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<CategreyBean> datas) {
        if (this.datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_categrey, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int pos) {
        // Both branches set visibility and selection because holders are reused; without the else
        // branch a row that was once selected would keep its underline.
        if (currentPosition == pos) {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.nameTxt.setSelected(true);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.nameTxt.setSelected(false);
        }
        holder.nameTxt.setText(datas.get(pos).name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is the index captured when this row was bound; rebinding everything removes
                // the old underline before the listener runs.
                currentPosition = pos;
                notifyDataSetChanged();
                listener.onClick(datas.get(pos),pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView nameTxt;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClickListener {
        void onClick(CategreyBean categreyBean, int pos);
    }
}

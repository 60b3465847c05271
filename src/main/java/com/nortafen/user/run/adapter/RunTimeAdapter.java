/*
 * Shows a list of RunTimeData rows, each with a time label and a pick icon that is visible only
 * for a selected row, and reports a tapped row to the listener given at construction. setList
 * replaces the rows and redraws, and Holder binds the two views of each row.
 */
package com.nortafen.user.run.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.run.entity.RunTimeData;

import java.util.ArrayList;
import java.util.List;

public class RunTimeAdapter extends RecyclerView.Adapter<RunTimeAdapter.Holder> {

    /**
     * The adapter owns this list, and setList copies into it, so later adds or removes on the
     * caller's list are not seen here.
     */
    private List<RunTimeData> list;
    private RunTimeOnClickListener listener;

    public RunTimeAdapter(RunTimeOnClickListener listener) {
        this.list = new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_run_time, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final RunTimeData data = list.get(position);
        // INVISIBLE rather than GONE keeps the icon's space, so labels stay aligned whether or not
        // a row is selected.
        holder.ivImage.setVisibility(data.isSelect ? View.VISIBLE : View.INVISIBLE);
        holder.tvTime.setText(data.timeName);
        // The listener is set again on every bind because holders are recycled; capturing data
        // ties each tap to the row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private void setSelect(int position) {
        for (RunTimeData data : list) {
            data.isSelect = false;
        }
        // All flags are cleared first so at most one row stays marked; a position outside the list
        // throws IndexOutOfBoundsException after the clearing.
        list.get(position).isSelect = true;
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_run_time_iv_pick)
        ImageView ivImage;
        @BindView(R.id.item_run_time_tv_time)
        TextView tvTime;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setList(List<RunTimeData> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface RunTimeOnClickListener {
        void click(RunTimeData data);
    }
}

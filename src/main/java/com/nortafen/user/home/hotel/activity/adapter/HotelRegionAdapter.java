/*
 * Lists RegionData entries as text rows where one can be chosen; the chosen row is drawn selected
 * in the press color and the others in white. The choice is kept in each entry's isSelect flag. It
 * is set either by id through setSelectId or by a tap on a row, and each change redraws the whole
 * list. After a tap, the listener, if any, receives the tapped entry and its position.
 */
package com.nortafen.user.home.hotel.activity.adapter;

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
import com.nortafen.user.home.hotel.region.entity.RegionData;

import java.util.List;

public class HotelRegionAdapter extends RecyclerView.Adapter<HotelRegionAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<RegionData> datas;
    private String selectId = "0";
    private onClickListener listener;

    public HotelRegionAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setDatas(List<RegionData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
        // Without a list the id is just kept; setDatas never reads it, so select by id only after
        // the list is set.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // An entry whose id is null throws. If no id matches, for instance selectId "9"
                // with ids "1" and "2", every row ends up unselected.
                if (datas.get(i).id.equals(this.selectId)) {
                    datas.get(i).isSelect = true;
                } else {
                    datas.get(i).isSelect = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Uses the same item_hotel_region row layout as HotelCategoryAdapter; attachToRoot is
        // false because RecyclerView adds the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_hotel_region, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        final RegionData data = datas.get(i);
        viewHolder.txt.setText(data.name);
        viewHolder.txt.setSelected(data.isSelect);
        if (data.isSelect) {
            viewHolder.txt.setBackgroundColor(context.getResources().getColor(R.color.cm_press_color));
        } else {
            viewHolder.txt.setBackgroundColor(context.getResources().getColor(R.color.cm_white));
        }
        viewHolder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags the entry at the bound position and clears all others before redrawing, so
                // the listener sees a single selected entry.
                datas.get(i).isSelect = true;
                for (int j = 0; j < datas.size(); j++) {
                    if (j != i) {
                        datas.get(j).isSelect = false;
                    }
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onClick(data, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    public interface onClickListener {
        void onClick(RegionData data, int i);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt)
        TextView txt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

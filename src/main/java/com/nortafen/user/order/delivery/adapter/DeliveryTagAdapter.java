/*
 * Feeds a RecyclerView with nine tag rows inflated from the delivery tag item layout. Each holder
 * finds its tag text view once, when it is created. DeliveryPresentImpl builds this adapter and
 * places it in a three-column grid.
 */
package com.nortafen.user.order.delivery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortafen.user.R;

public class DeliveryTagAdapter extends RecyclerView.Adapter<DeliveryTagAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    public DeliveryTagAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DeliveryTagAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, attaches the row, while the
        // parent still supplies layout parameters.
        return new ViewHolder(layoutInflater.inflate(R.layout.delivery_tag_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryTagAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With the three-column grid set up by DeliveryPresentImpl, nine items fill exactly three
        // full rows.
        return 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView textView;
        public ViewHolder(View view) {
            super(view);
            // Looking the view up here means findViewById runs once per holder rather than on each
            // rebind as rows are recycled.
            textView = view.findViewById(R.id.tag_txt);
        }
    }
}

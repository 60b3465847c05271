/*
 * Supplies a RecyclerView with nine rows, each inflated from the complain reason item layout and
 * wrapped in a holder that keeps no child view references.
 */
package com.nortafen.user.order.delivery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.user.R;

public class ComplainReasonAdapter extends RecyclerView.Adapter<ComplainReasonAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;

    public ComplainReasonAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the given context and reused for every row.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ComplainReasonAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // parameters while leaving attachment to the RecyclerView.
        return new ViewHolder(layoutInflater.inflate(R.layout.complain_reason_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComplainReasonAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count is a constant, so the list length does not depend on any data held by the
        // adapter.
        return 9;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Binds each invoice record to one item layout, showing a company or personal label, the title
 * and, for company invoices only, the taxpayer number. Taps on edit, delete and the whole row go
 * to a single listener as the record plus a flag string "EDIT", "DEL" or "ALL".
 */
package com.nortafen.user.shop.invoice.invoiceLv.adapter;

import android.content.Context;
import android.view.View;

import com.ixvatro.android.widget.recycleView.RecyclerViewAdapter;
import com.ixvatro.android.widget.recycleView.ViewHolder;
import com.nortafen.user.R;
import com.nortafen.user.shop.invoice.invoiceLv.entity.InvoiceLvData;

public class InvoiceLvAdapter extends RecyclerViewAdapter<InvoiceLvData> {
    /**
     * Called without a null check, so it must be set before any row can be tapped.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void OnClick(InvoiceLvData invoiceLvData, String flag);
    }

    public InvoiceLvAdapter(Context context) {
        super(R.layout.item_invoice_lv_layout);
        mContext = context;
    }

    @Override
    protected void setItemData(ViewHolder holder, final InvoiceLvData data, int position) {
        // invoiceType must be non-null. "0" shows a company row. Any other value shows a personal
        // row. Visibility is set in both branches because recycled views keep their previous
        // state.
        if (data.invoiceType.equals("0")){
            holder.setTextView(R.id.item_invoice_tv_type , "公司");
            holder.setVisibility(R.id.item_invoice_tv_number,View.VISIBLE);
            holder.setTextView(R.id.item_invoice_tv_number,data.invoiceNumber);
            holder.setTextView(R.id.item_invoice_tv_name,data.invoiceHead);
        }else {
            holder.setVisibility(R.id.item_invoice_tv_number,View.GONE);
            holder.setTextView(R.id.item_invoice_tv_type , "个人");
            holder.setTextView(R.id.item_invoice_tv_name,data.invoiceHead);
        }

        // Listeners are attached again on every bind so each one captures the row currently shown,
        // not a recycled row's old data.
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(data,"EDIT");
            }
        });

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(data,"DEL");
            }
        });
        holder.setOnClickListener(R.id.item_invoice_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(data,"ALL");
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }
}

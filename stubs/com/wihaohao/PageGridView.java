// Stand-in for the wihaohao PageGridView (not served): a ViewPager of pages, each a grid of
// PageSize items in NumColumns columns (10 and 5 unless the layout sets them). Each cell is the
// ItemView layout (or a built-in image-over-name cell) filled by the item's setItemView; a tap
// reports the item's position in the whole list.
package com.wihaohao;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PageGridView extends ViewPager {
    private int mPageSize = 10;
    private int mNumColumns = 5;
    private int mItemLayout;
    private OnItemClickListener mOnItemClickListener;
    private final List<View> mPages = new ArrayList<>();

    public interface ItemModel {
        String getItemName();

        void setIcon(ImageView imageView);

        void setItemView(View itemView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PageGridView(Context context) {
        this(context, null);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("PageSize".equals(name)) mPageSize = attrs.getAttributeIntValue(i, mPageSize);
                else if ("NumColumns".equals(name)) mNumColumns = attrs.getAttributeIntValue(i, mNumColumns);
                else if ("ItemView".equals(name)) mItemLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<? extends ItemModel> data) {
        mPages.clear();
        for (int start = 0; start < data.size(); start += mPageSize) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            for (int i = start; i < Math.min(start + mPageSize, data.size()); i++) {
                if ((i - start) % mNumColumns == 0) {
                    row = new LinearLayout(getContext());
                    page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                View cell = makeCell(row);
                data.get(i).setItemView(cell);
                final int position = i;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
                    }
                });
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // keep the last row's cells the same width as full rows
            for (int k = row.getChildCount(); k < mNumColumns; k++)
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1));
            mPages.add(page);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        requestLayout();
    }

    private View makeCell(ViewGroup row) {
        if (mItemLayout != 0) return LayoutInflater.from(getContext()).inflate(mItemLayout, row, false);
        Context context = getContext();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setId(getResources().getIdentifier("attr_tag_roundedImageView", "id", context.getPackageName()));
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setId(getResources().getIdentifier("tv_attr_tag", "id", context.getPackageName()));
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return cell;
    }

    /** Wraps its height to the tallest page unless the layout fixes it. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            int height = 0;
            for (View page : mPages) {
                page.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, page.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

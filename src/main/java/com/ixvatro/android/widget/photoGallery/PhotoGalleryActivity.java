/*
 * Full-screen image viewer built in code. onCreate reads the PhotoGalleryData extra, turns each
 * image into a loadable address, and lays out a black frame holding a ViewPager with a counter
 * text at the bottom. The adapter loads each page with Glide into a fitted ImageView, and a tap on
 * it finishes the activity. Page selection updates the counter.
 */
package com.ixvatro.android.widget.photoGallery;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvatro.android.config.ConfigurationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer for the PhotoGalleryData in "Data": swipe between the images,
 * "n/total" below, a tap closes it.
 */
public class PhotoGalleryActivity extends AppCompatActivity {
    private final List<String> mUrls = new ArrayList<>();
    private TextView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is hidden so the images fill the screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The intent must carry a PhotoGalleryData under the "Data" key; the loop below reads its
        // images right away.
        PhotoGalleryData data = (PhotoGalleryData) getIntent().getSerializableExtra("Data");
        String imageHost = ConfigurationImpl.get().getApiLoadImage();
        for (String image : data.images) {
            // an image name gets the image host; full addresses and local paths stay
            boolean address = data.isUrl || image.contains("://") || image.startsWith("/");
            // Example: with isUrl false, "img/1.jpg" becomes the configured image host followed by
            // "img/1.jpg", while "/sdcard/1.jpg" is left unchanged.
            mUrls.add(address ? image : imageHost + image);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        // 16dp converted to pixels and truncated, used as padding on every side of the counter.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        root.addView(mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new GalleryAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The pager starts at the position given in the data.
        pager.setCurrentItem(data.position);
        // The counter reads the pager's actual current item rather than data.position, because
        // onPageSelected does not run for this first page.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Example: position 0 of 3 images shows "1/3".
        mIndicator.setText((position + 1) + "/" + mUrls.size());
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PhotoGalleryActivity.this);
            // FIT_CENTER shows the whole image, scaled to fit inside the screen.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide is tied to this activity, so loads are dropped when it is destroyed.
            Glide.with(PhotoGalleryActivity.this).load(mUrls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's view is removed when the pager drops it, matching the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}

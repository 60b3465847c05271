package com.ixvatro.android.widget.photoGallery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What PhotoGalleryActivity shows (passed as the "Data" extra): the images, the one to start
 * at, and whether they are all full addresses (true); otherwise image names are taken as names
 * under ConfigurationImpl.getApiLoadImage().
 */
public class PhotoGalleryData implements Serializable {
    public boolean isUrl;
    public int position;
    public ArrayList<String> images;

    public PhotoGalleryData(boolean isUrl, int position, String image) {
        this(isUrl, position, Collections.singletonList(image));
    }

    public PhotoGalleryData(boolean isUrl, int position, List<String> images) {
        this.isUrl = isUrl;
        this.position = position;
        this.images = new ArrayList<>(images);
    }
}

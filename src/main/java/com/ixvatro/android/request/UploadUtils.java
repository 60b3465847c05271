package com.ixvatro.android.request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart parts for uploads: each file is one part named "file", with the file's own name.
 */
public class UploadUtils {
    public static final String PART_NAME = "file";

    public static MultipartBody.Part getMultipartBody(String path) {
        File file = new File(path);
        // The body streams the file only when the request is written, so the file must still exist
        // at that point.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return MultipartBody.Part.createFormData(PART_NAME, file.getName(), body);
    }

    public static List<MultipartBody.Part> getMultipartBodysForPath(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Produces one part per path, in input order; an empty list gives no parts.
        for (String path : paths) {
            parts.add(getMultipartBody(path));
        }
        return parts;
    }
}

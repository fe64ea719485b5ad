package com.talvaro.read.api.support;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts of uploads.
 */
public class UploadWrapper {

    /**
     * The JPEG image at filePath as a form-data part named partName.
     */
    public static MultipartBody.Part uploadFilePart(String partName, String filePath) {
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(partName, file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
    }
}

/*
 * Turns a content Uri into a multipart form-data part. The file path comes from FileUtils2.getPath
 * and the media type from the app's ContentResolver.
 */
package com.belretro.pjl.repository;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.belretro.binding.App;
import com.belretro.pjl.utils.FileUtils2;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFileUtil {

    public static Observable<String> uploadPic(String fileName, Uri filePath) {
        RequestBody description =
                RequestBody.create(MultipartBody.FORM, fileName);

        MultipartBody.Part body = prepareFilePart(fileName, filePath);

        return null;
    }

    /**
     * partName becomes the form field name, while the filename sent is the resolved file's own
     * name. When the resolver reports no type, the body is created with a null media type.
     */
    @NonNull
    private static MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(FileUtils2.getPath(App.getAppContext(), fileUri));
        String type = App.getAppContext().getContentResolver().getType(fileUri);
        RequestBody requestFile =
                RequestBody.create(
                        type != null ? MediaType.parse(type) : null,
                        file);

        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}

/* Stand-in for the business-licence OCR helper: the text-recognition service it calls can't be had here, so it answers as an unreachable service would, with no words recognised. */
package com.belretro.binding;

public class OcrHelper {

    private static final OcrHelper INSTANCE = new OcrHelper();

    public static OcrHelper getInstance() {
        return INSTANCE;
    }

    public void recognize(String filePath, OcrCallback callback) {
        if (callback != null) {
            callback.onResult("{\"words_result\":[]}");
        }
    }

    public interface OcrCallback {
        void onResult(String result);
    }
}

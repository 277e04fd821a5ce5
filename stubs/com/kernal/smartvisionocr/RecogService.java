/* Stand-in for the Kernal SmartVision OCR engine's RecogService (a device SDK with native code and a licence): the engine is not on this machine, so it answers as an unlicensed engine does. */
package com.kernal.smartvisionocr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class RecogService extends Service {
    /** The engine's answer when it has no valid developer code or licence. */
    public static final int ERROR_NOT_LICENSED = -10601;

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder(this);
    }

    /** The engine's calls. Without the native engine none of them reads anything. */
    public static class MyBinder extends Binder {
        private final Context context;
        private String template;
        private final int[] roi = new int[4];

        public MyBinder(Context context) {
            this.context = context;
        }

        public int InitSmartVisionSDK(String devcode) {
            return ERROR_NOT_LICENSED;
        }

        public void SetCurrentTemplate(String templateId) {
            template = templateId;
        }

        public void SetROI(int[] region, int width, int height) {
            System.arraycopy(region, 0, roi, 0, Math.min(region.length, roi.length));
        }

        public int LoadStreamNV21(byte[] data, int width, int height, int rotation) {
            return data == null ? -1 : 0;
        }

        public int Recognize(String devcode, String templateId) {
            return ERROR_NOT_LICENSED;
        }

        /** Fills length[0] with the number of characters read: none. */
        public String GetResults(int[] length) {
            if (length != null && length.length > 0) {
                length[0] = 0;
            }
            return "";
        }
    }
}

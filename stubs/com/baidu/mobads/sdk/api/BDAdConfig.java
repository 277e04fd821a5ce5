/* Stand-in for the Baidu Mobads SDK's BDAdConfig: ads can't be had here, so init reports failure to the listener. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final BDAdInitListener listener;

    private BDAdConfig(BDAdInitListener listener) {
        this.listener = listener;
    }

    public void preInit() {
    }

    /**
     * Always answers fail, even with a listener set; the real SDK calls success once its
     * initialisation succeeds.
     */
    public void init() {
        if (listener != null) {
            listener.fail();
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private BDAdInitListener listener;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(listener);
        }
    }
}

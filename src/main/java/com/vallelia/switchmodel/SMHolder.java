package com.vallelia.switchmodel;

import android.content.Context;

import com.vallelia.switchmodel.util.SwitchModelPreferenceSetting;

/**
 * Entry point of the switch model: hands out the hot-splash settings, which live in
 * SwitchModelPreferenceSetting.
 */
public class SMHolder {
    private static final SMHolder INSTANCE = new SMHolder();
    private final HotSplash hotSplash = new HotSplash();

    public static SMHolder getInstance() {
        return INSTANCE;
    }

    public HotSplash getHotSplash() {
        return hotSplash;
    }

    public static class HotSplash {
        private String packageName, versionCode, channel, adKey;

        /**
         * Keeps the app's identity and the ad key that the hot-splash settings belong to.
         */
        public void init(Context context, String packageName, String versionCode, String channel, String adKey) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.channel = channel;
            this.adKey = adKey;
        }

        public int getHotMode(Context context) {
            return SwitchModelPreferenceSetting.INSTANCE.getHotMode(context);
        }

        public int getHotIntervalTime(Context context) {
            return SwitchModelPreferenceSetting.INSTANCE.getHotIntervalTime(context);
        }
    }
}

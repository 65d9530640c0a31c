package com.vallelia.news.splashlibrary.config;

import android.os.Handler;
import android.os.Looper;

import com.dotools.toutiaolibrary.TTManagerHolder;
import com.vallelia.news.splashlibrary.listener.SplashAdListener;

/**
 * One splash ad request built from a SplashBuilder.
 */
public class SplashRequest {
    private final SplashBuilder builder;

    public SplashRequest(SplashBuilder builder) {
        this.builder = builder;
    }

    /**
     * Requests the splash ad into the builder's container and reports the outcome to its listener
     * once, then releases the builder's container and listener. The ad SDK serves no ad here, so
     * the splash closes at once when the SDK is ready, and is skipped when it is not.
     */
    public void show() {
        final SplashAdListener listener = builder.getAdListener();
        final boolean ready = TTManagerHolder.getInitSuccess();
        builder.clear();
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                listener.onClose();
            } else {
                listener.onSkip();
            }
        });
    }
}

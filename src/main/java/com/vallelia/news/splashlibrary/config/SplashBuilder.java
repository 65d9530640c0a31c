/*
 * Collects the settings for a splash ad request through chained setters that each return this, and
 * build() passes the builder itself to SplashRequest. The defaults are displayType 1, clickable,
 * autoClose and showSkip all false, duration 0 and a null timeout. clear() drops the container and
 * listener references.
 */
package com.vallelia.news.splashlibrary.config;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.news.splashlibrary.listener.SplashAdListener;

public class SplashBuilder {
    private String sourceId, adId, title, desc, extra;
    /**
     * The timeout is a boxed Long, so null means no value was given, while duration reads 0 when
     * unset.
     */
    private int duration;
    private Long timeout;
    private boolean clickable = false;
    private int displayType = 1;
    private Context context;
    private boolean autoClose, showSkip;
    private SplashAdListener adListener;
    private ViewGroup container;

    public SplashBuilder(Context context) {
        this.context = context;
    }

    public SplashBuilder setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * 广告展示类型，默认为 1
     *
     * @param type 广告展示类型
     */
    public SplashBuilder setDisplayType(int type) {
        this.displayType = type;
        return this;
    }

    public String getSourceId() {
        return sourceId;
    }

    public SplashAdListener getAdListener() {
        return adListener;
    }

    public int getDisplayType() {
        return displayType;
    }

    public Context getContext() {
        return context;
    }

    public boolean isClickable() {
        return clickable;
    }

    public Long getTimeout() {
        return timeout;
    }

    public String getDesc() {
        return desc;
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public SplashBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public boolean isShowSkip() {
        return showSkip;
    }

    public SplashBuilder setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public SplashBuilder setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public SplashBuilder setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    /**
     * Each call makes a new SplashRequest from this same builder, so two calls give two requests
     * built over the same settings.
     */
    public SplashRequest build() {
        return new SplashRequest(this);
    }

    public SplashBuilder setAdListener(SplashAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public SplashBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Only the container and listener are set to null; the context and every other setting stay,
     * so the getters still work after clearing.
     */
    public void clear() {
        container = null;
        adListener = null;
    }
}

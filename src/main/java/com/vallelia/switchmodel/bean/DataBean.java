package com.vallelia.switchmodel.bean;

import e.b.a.e_2;

import java.util.HashMap;

public class DataBean {
    //当前广告的类型
    private String adType;
    private String adVid;
    private boolean adIsOpen;
    //当前广告的支持类型
    private String adSupportType;
    private String adCustomData;
    private String adExtendData;

    public String getAdCustomData() {
        return adCustomData;
    }

    public String getAdExtendData() {
        return adExtendData;
    }

    public String getAdSupportType() {
        return adSupportType;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdVid() {
        return adVid;
    }

    /**
     * Returns null when parsing adCustomData throws. The exception is only printed, so callers
     * must handle null.
     */
    public HashMap<String, Object> getCustomDataMap() {
        try {
            e_2 gson = new e_2();
            return gson.a(adCustomData, HashMap.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as getCustomDataMap(), applied to adExtendData: any parse failure yields null.
     */
    public HashMap<String, Object> getExtendDataMap() {
        try {
            e_2 gson = new e_2();
            return gson.a(adExtendData, HashMap.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public boolean isAdIsOpen() {
        return adIsOpen;
    }

    public void setAdVid(String adVid) {
        this.adVid = adVid;
    }

}

/*
 * Holds one ad configuration entry: string fields for type, id and supported types, two JSON
 * payloads and an open flag. Only adVid has a setter. The two map getters parse their JSON
 * payloads with Gson on every call.
 */
package com.vallelia.switchmodel.bean;

import com.google.gson.Gson;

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
     * Returns null, after printing the stack trace, when the payload is null or not valid JSON.
     * Gson reads JSON numbers into this untyped map as Double values.
     */
    public HashMap<String, Object> getCustomDataMap() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(adCustomData, HashMap.class);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public HashMap<String, Object> getExtendDataMap() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(adExtendData, HashMap.class);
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

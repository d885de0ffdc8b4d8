/*
 * News list entry of item type 11 built from one JSON object. title defaults to an empty string,
 * and ads is null when the key is absent or not an array.
 */
package com.tordatec.news.api_bean.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import h6.b;

public class NewsInfo implements b {
    public String title;
    public JSONArray ads;

    public NewsInfo(JSONObject json) {
        title = json.optString("title");
        ads = json.optJSONArray("ads");
    }

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public String toString() {
        return title;
    }
}

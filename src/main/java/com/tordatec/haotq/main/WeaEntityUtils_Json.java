/*
 * Reads JSON documents from URLs under a base taken from the haotq.api system property. It turns
 * weather JSON into display entries: a one-line status text and the ordered main-list entries.
 */
package com.tordatec.haotq.main;

import com.tordatec.haotq.main.adapter.entity.WeaMiniEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import h6.b;

public class WeaEntityUtils_Json {
    public static JSONObject readJson(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("haotq.api", "http://localhost:8080/") + path).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token. An empty body
            // throws NoSuchElementException and non-object text throws JSONException, and both
            // reach the caller.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    public static JSONObject readWeaJson(String cityName) throws Exception {
        return readJson("weather/" + URLEncoder.encode(cityName, "UTF-8") + ".json");
    }

    public static String getWeaText(JSONObject wea) {
        // A missing temp gives "--" and a missing wea gives an empty string, so an empty object
        // yields "--° ".
        return wea.optString("temp", "--") + "° " + wea.optString("wea");
    }

    public static List<b> getInitWeaMainList() {
        return getWeaMainList(new JSONObject());
    }

    public static List<b> getWeaMainList(JSONObject wea) {
        List<b> list = new ArrayList<>();
        // The entries always follow this order: type 3, 5, 6, one type 7 per element of days, then
        // 10. With three days the types read 3 5 6 7 7 7 10.
        list.add(new WeaMiniEntity(3, wea.optString("city", "--"), getWeaText(wea)));
        list.add(new WeaMiniEntity(5, "湿度", wea.optString("humidity", "--")));
        list.add(new WeaMiniEntity(6, "风向", wea.optString("wind", "--")));
        JSONArray days = wea.optJSONArray("days");
        for (int i = 0; days != null && i < days.length(); i++) {
            list.add(new WeaMiniEntity(7, days.optJSONObject(i).optString("date"), getWeaText(days.optJSONObject(i))));
        }
        list.add(new WeaMiniEntity(10, "提示", wea.optString("tip", "--")));
        return list;
    }
}

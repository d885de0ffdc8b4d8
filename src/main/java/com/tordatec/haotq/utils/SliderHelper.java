/*
 * Adds one text slide per element of a news item's ads array, captioned with that element's title.
 */
package com.tordatec.haotq.utils;

import android.content.Context;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.tordatec.news.api_bean.bean.NewsInfo;

public class SliderHelper {
    public static void initAdSlider(Context context, SliderLayout slider, NewsInfo newsInfo) {
        // This only appends and never clears, and ads must be non-null.
        for (int i = 0; i < newsInfo.ads.length(); i++) {
            slider.addSlider(new TextSliderView(context).description(newsInfo.ads.optJSONObject(i).optString("title")));
        }
    }
}

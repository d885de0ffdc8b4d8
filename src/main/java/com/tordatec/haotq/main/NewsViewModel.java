/*
 * Pages through one news channel. setData picks the channel, and each getNewsData call reads the
 * next numbered page on an io thread and parses its "news" array into NewsInfo items. The items
 * are posted on the main thread, optionally along with the items that carry ads.
 */
package com.tordatec.haotq.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordatec.news.api_bean.bean.NewsInfo;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import h6.b;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewsViewModel extends ViewModel {
    public final MutableLiveData<List<b>> newsList_LiveData = new MutableLiveData<>();
    public final MutableLiveData<NewsInfo> newsAd_LiveData = new MutableLiveData<>();
    private String mNewsId;
    private int mPage;

    public void setData(String newsId) {
        mNewsId = newsId;
    }

    /** The channel's next page; one that the server lacks posts null. */
    public void getNewsData(boolean isUpdateAd) {
        // The counter is incremented before the request and never rolled back, so calls ask for
        // pages 1, 2, 3 and so on even after a failure; before setData, the id part of the path
        // reads "null".
        String path = "news/" + mNewsId + "/" + ++mPage + ".json";
        Single.fromCallable(() -> {
            JSONArray news = WeaEntityUtils_Json.readJson(path).getJSONArray("news");
            List<NewsInfo> list = new ArrayList<>();
            for (int i = 0; i < news.length(); i++) {
                list.add(new NewsInfo(news.getJSONObject(i)));
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            for (NewsInfo newsInfo : list) {
                // When several items carry ads, each is posted in turn and the last one stays as
                // the held value.
                if (isUpdateAd && newsInfo.ads != null) {
                    newsAd_LiveData.setValue(newsInfo);
                }
            }
            newsList_LiveData.setValue(new ArrayList<>(list));
        }, e -> newsList_LiveData.setValue(null));
    }
}

/*
 * Loads the current city's weather JSON on an io thread, turns it into main-list entries and posts
 * them on the main thread. isLoading_LiveData is raised at the start; at the end, after success or
 * failure, it is lowered and finishRefresh_LiveData is posted.
 */
package com.tordatec.haotq.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordatec.citygreendao.util.ZzmWeaUtils;

import java.util.List;

import h6.b;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainweaViewModel extends ViewModel {
    public final MutableLiveData<List<b>> weaMainList_LiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading_LiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishRefresh_LiveData = new MutableLiveData<>();

    public void getWeaData() {
        // Read before switching threads, so a city change during the request doesn't change which
        // city is fetched.
        String cityName = ZzmWeaUtils.getCurCityName();
        isLoading_LiveData.setValue(true);
        Single.fromCallable(() -> WeaEntityUtils_Json.getWeaMainList(WeaEntityUtils_Json.readWeaJson(cityName)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    isLoading_LiveData.setValue(false);
                    finishRefresh_LiveData.setValue(true);
                })
                .subscribe(weaMainList_LiveData::setValue, Throwable::printStackTrace);
    }
}

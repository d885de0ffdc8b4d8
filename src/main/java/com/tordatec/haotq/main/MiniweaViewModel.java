/*
 * Fetches the weather for each checked city in turn on an io thread and posts one entry per city,
 * in checked order, to a single LiveData on the main thread.
 */
package com.tordatec.haotq.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tordatec.citygreendao.util.ZzmWeaUtils;
import com.tordatec.haotq.main.adapter.entity.WeaMiniEntity;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MiniweaViewModel extends ViewModel {
    public final MutableLiveData<WeaMiniEntity> weaMiniEntity_LiveData = new MutableLiveData<>();

    public void getWeaData() {
        Observable.fromIterable(ZzmWeaUtils.getCheckedCities())
                .concatMapMaybe(cityName -> Maybe.fromCallable(() -> new WeaMiniEntity(14, cityName,
                        WeaEntityUtils_Json.getWeaText(WeaEntityUtils_Json.readWeaJson(cityName)))).onErrorComplete())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weaMiniEntity_LiveData::setValue);
    }
}

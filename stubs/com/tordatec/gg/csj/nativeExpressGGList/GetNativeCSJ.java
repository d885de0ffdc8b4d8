// Stand-in for the ad SDK's native ads: it serves none.
package com.tordatec.gg.csj.nativeExpressGGList;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;

public class GetNativeCSJ {
    public static GetNativeCSJ i(Activity activity) {
        return new GetNativeCSJ();
    }

    public void e(Lifecycle lifecycle) {
    }

    public void m(int count) {
    }

    public Observable<View> f() {
        return Observable.empty();
    }
}

/*
 * Sets a view's background from a drawable looked up by name; an unknown name gives id 0, which
 * removes the background.
 */
package com.tordatec.haotqmzp;

import android.content.Context;
import android.view.View;

public class MyUtil_haotqmzp {
    public static void setBackground_zzm(View view, Context context, String name) {
        view.setBackgroundResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }
}

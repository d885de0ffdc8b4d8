/*
 * Initialises v4.a with the application context and, on first creation only, fills the content
 * view with the fragment from newInstance("headline").
 */
package com.tordatec.haotqmzp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import v4.a;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.init(getApplicationContext());
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would show it twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, WeaListFragment_haotqmzp.newInstance("headline")).commit();
        }
    }
}

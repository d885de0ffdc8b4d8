/*
 * Lists the city names from R.array.cities. A tap makes the tapped city current, announces it on
 * the bus key "key_CityActivityReturn" and closes the screen.
 */
package com.tordatec.haotqmzp;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tordatec.baselibrary.livedatabus.LiveDataBus;
import com.tordatec.citygreendao.util.ZzmWeaUtils;

public class CityActivity_VM extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.cities)));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        String cityName = (String) listView.getItemAtPosition(position);
        // The city is set before posting, so an observer that reads ZzmWeaUtils sees the new city.
        ZzmWeaUtils.setCurCityName(cityName);
        // The bus keeps this value, so an observer that becomes active after this screen closes
        // still receives it.
        LiveDataBus.get().with("key_CityActivityReturn", String.class).setValue(cityName);
        finish();
    }
}

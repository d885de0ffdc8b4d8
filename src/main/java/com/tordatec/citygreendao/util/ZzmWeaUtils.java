/*
 * Static in-memory store of the selected city and of every city ever selected, in first-selection
 * order.
 */
package com.tordatec.citygreendao.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The current city, always among the checked cities; kept in memory. */
public class ZzmWeaUtils {
    private static String sCurCityName;
    /**
     * A LinkedHashSet keeps insertion order and ignores repeats, so choosing a city again neither
     * moves it nor duplicates it.
     */
    private static final Set<String> sCheckedCities = new LinkedHashSet<>();

    public static void setCurCityName(String cityName) {
        sCurCityName = cityName;
        sCheckedCities.add(cityName);
    }

    public static String getCurCityName() {
        return sCurCityName;
    }

    public static List<String> getCheckedCities() {
        // Returns a copy, so later selections don't change a list already handed out.
        return new ArrayList<>(sCheckedCities);
    }
}

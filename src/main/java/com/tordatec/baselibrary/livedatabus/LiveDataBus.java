/*
 * Hands out one shared MutableLiveData per string key from a process-wide map, created on first
 * request, so callers using the same key share one channel.
 */
package com.tordatec.baselibrary.livedatabus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class LiveDataBus {
    private static final LiveDataBus BUS = new LiveDataBus();
    private final Map<String, MutableLiveData<?>> mBus = new HashMap<>();

    public static LiveDataBus get() {
        return BUS;
    }

    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The cast is unchecked, so the key alone picks the instance, whatever type is passed.
        return (MutableLiveData<T>) mBus.computeIfAbsent(key, k -> new MutableLiveData<T>());
    }
}

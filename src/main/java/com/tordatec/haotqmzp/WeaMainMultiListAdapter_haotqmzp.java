/*
 * Passes its list to f6.b unchanged and adds no behavior.
 */
package com.tordatec.haotqmzp;

import java.util.List;

import h6.b;

public class WeaMainMultiListAdapter_haotqmzp extends f6.b {
    public WeaMainMultiListAdapter_haotqmzp(List<b> data) {
        super(data);
    }
}

/*
 * Passes its list to f6.b unchanged and adds no behavior.
 */
package com.tordatec.haotq.main.adapter;

import java.util.List;

import h6.b;

public class WeaMiniMultiListAdapter extends f6.b {
    public WeaMiniMultiListAdapter(List<b> data) {
        super(data);
    }
}

/*
 * A list entry with no data, a fixed item type 12 and a fixed display label.
 */
package com.tordatec.haotq.main.adapter.entity;

import h6.b;

public class GGEntity implements b {
    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    public String toString() {
        return "广告";
    }
}

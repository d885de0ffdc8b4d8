/*
 * Immutable list entry holding an item type and two texts; toString joins the texts with one
 * space, so ("--", "--° ") shows as "-- --° ".
 */
package com.tordatec.haotq.main.adapter.entity;

import h6.b;

public class WeaMiniEntity implements b {
    private final int mItemType;
    private final String mWeaMiniA;
    private final String mWeaMiniB;

    public WeaMiniEntity(int itemType, String weaMiniA, String weaMiniB) {
        mItemType = itemType;
        mWeaMiniA = weaMiniA;
        mWeaMiniB = weaMiniB;
    }

    /**
     * The second text is reachable only through toString.
     */
    public String getWeaMiniA() {
        return mWeaMiniA;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    @Override
    public String toString() {
        return mWeaMiniA + " " + mWeaMiniB;
    }
}

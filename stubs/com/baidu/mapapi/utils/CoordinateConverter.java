// Stand-in for the Baidu map SDK's coordinate converter (com.baidu.mapapi.utils.CoordinateConverter): turns a
// COMMON (GCJ-02, as AMap uses) point into Baidu's BD-09 by the published offset formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private CoordType mFrom;
    private LatLng mCoord;

    public CoordinateConverter from(CoordType type) {
        mFrom = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        mCoord = latLng;
        return this;
    }

    public LatLng convert() {
        if (mCoord == null || mFrom != CoordType.COMMON) {
            return null;
        }
        double x = mCoord.longitude;
        double y = mCoord.latitude;
        double piX = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * piX);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * piX);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}

// Stand-in for the Baidu location SDK's fix (com.baidu.location.BDLocation): a result code and, on success,
// the position.
package com.baidu.location;

public class BDLocation {

    /** No fix could be had under the requested criteria (no GPS or network position here). */
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeServerError = 167;

    private int mLocType;
    private double mLatitude;
    private double mLongitude;

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        mLocType = locType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}

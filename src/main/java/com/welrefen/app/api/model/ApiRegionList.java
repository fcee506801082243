package com.welrefen.app.api.model;

public class ApiRegionList {
    // pid	否	地区ID 默认为0的时候  获取全部省的信息

    private int pid;

    public ApiRegionList(int pid) {
        this.pid = pid;
    }

    /**
     * Leaves pid at 0, which fetches every province.
     */
    public ApiRegionList() {
    }
}

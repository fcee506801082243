package com.welrefen.core.model;

import java.io.Serializable;

/**
 * 接口返回的统一格式 {code, msg, data}；code 为 0 时成功
 */
public class ApiResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;
}

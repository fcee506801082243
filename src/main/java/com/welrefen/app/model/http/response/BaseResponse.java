package com.welrefen.app.model.http.response;

/**
 * 接口返回的统一格式 {code, msg, data}；code 为 0 时成功。没有 data 的接口直接用原始类型 BaseResponse
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

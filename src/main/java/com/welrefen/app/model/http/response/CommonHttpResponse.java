package com.welrefen.app.model.http.response;

/**
 * 带 data 的接口返回，由 RxUtil.handleCommonResult() 取出 data
 */
public class CommonHttpResponse<T> extends BaseResponse<T> {
}

/*
 * A response with no data part, which can be turned into an ApiResponse<Void> so it can pass
 * through code written for ApiResponse.
 */
package com.welrefen.core.model;

import java.io.Serializable;

/**
 * 没有 data 的返回：只有 code 和 msg
 */
public class SimpleModel implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public ApiResponse<Void> toSimpleResponse() {
        // Copies code and msg; data stays null.
        ApiResponse<Void> apiResponse = new ApiResponse<>();
        apiResponse.code = code;
        apiResponse.msg = msg;
        return apiResponse;
    }
}

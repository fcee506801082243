// Stand-in for OkGo 2.x (com.lzy.okgo.request.GetRequest): a GET request to the url as given.
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.get().build();
    }
}

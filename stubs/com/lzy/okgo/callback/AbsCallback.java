// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): what a request reports to. onBefore runs on the
// calling thread before the request is built (it may add headers); convertSuccess turns the response into T on
// a background thread; onSuccess / onCacheSuccess / onError and last onAfter run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    /** response is null when the server could not be reached. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last; t is the delivered value or null, e the error or null. */
    public void onAfter(T t, Exception e) {
    }
}

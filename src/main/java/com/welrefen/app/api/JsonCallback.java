/*
 * Serves as the base OkGo callback for the app's requests: onBefore stamps identifying headers
 * onto each request, and convertSuccess turns the response into T. It reads T from the subclass's
 * generic superclass, falling back to handlerType for subclasses written without one. T must be
 * parameterised. ApiResponse<Void> is parsed as SimpleModel, any other ApiResponse<X> is parsed
 * with its full type, and other parameterised types get the raw Response.
 */
package com.welrefen.app.api;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.welrefen.app.application.JBaoBaoApplication;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.DeviceUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // Headers are read again on every request, so a new token or login state applies to the
        // next call. The token defaults to "" and login-status is "1" or "-1".
        request.headers("client", "android")
                .headers("version", DeviceUtil.getVersionName())
                .headers("token", SpUtil.getInstance().getString("user_token", ""))
                .headers("channel", UMengUtil.getChannelName(JBaoBaoApplication.getContext()))
                .headers("system-version", DeviceUtil.getPhoneModel() + "-" + DeviceUtil.getBuildVersion())
                .headers("device-code", DeviceUtil.getDeviceId(JBaoBaoApplication.getContext()))
                .headers("net-mode", String.valueOf(NetworkUtil.getCurrentNetType(JBaoBaoApplication.getContext())))
                .headers("build-number", DeviceUtil.getVersionCode())
                .headers("login-status", SpUtil.getInstance().getBoolean("login_state", false) ? "1" : "-1");
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // A null response or body returns null without parsing.
        if (null != response && null != response.body()) {
            //以下代码是通过泛型解析实际参数,泛型必须传
            //得到当前对象的泛型父类的Type,getGenericSuperclass是得到当前泛型类的父类
            Type genType = getClass().getGenericSuperclass();
            //获取泛型Type的数组，返回值为数组是因为可能有多个泛型List<T, D, U>
            Type type = genType instanceof ParameterizedType
                    ? ((ParameterizedType) genType).getActualTypeArguments()[0] : handlerType();
            // T itself must be parameterised. For example, JsonCallback<String> throws here before
            // the body is read.
            if (!(type instanceof ParameterizedType))
                throw new IllegalStateException("没有填写泛型参数");

            // For ApiResponse<TriggerEventBean>, as used in ApiManager, rawType is ApiResponse and
            // typeArgument is TriggerEventBean.
            Type rawType = ((ParameterizedType) type).getRawType();
            Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

            //按泛型参数区分解析方式
            JsonReader jsonReader = new JsonReader(response.body().charStream());
            try {
            // ApiResponse<Void> bodies carry only a code, so they are parsed as SimpleModel and
            // converted.
            if (typeArgument == Void.class) {
                //以ApiResponse中的code判断是否成功,无data
                SimpleModel simpleModel = (SimpleModel) GsonConvertUtil.fromJson(jsonReader, SimpleModel.class);
                response.body().close();
                return (T) simpleModel.toSimpleResponse();
            } else if (rawType == ApiResponse.class) {
                // The whole parameterised type goes to Gson, so data is deserialised into the
                // argument type, not into generic maps.
                ApiResponse jsonResponse = (ApiResponse) GsonConvertUtil.fromJson(jsonReader, type);
                response.body().close();
                return (T) jsonResponse;
            } else {
                //不是ApiResponse时直接返回response
                response.body().close();
                // For any other raw type the Response object itself is cast to T. The cast is
                // unchecked, so a mismatched T fails in the caller.
                return (T) response;
            }
            } finally {
                // The finally block closes the body on every branch, including when Gson throws
                // while parsing.
                response.body().close();
            }
        }
        return null;
    }

    /** A callback written without a type argument: the ApiResponse<X> its handler methods take. */
    private Type handlerType() {
        // Scans only methods declared on the concrete subclass and returns the first ApiResponse
        // parameter it finds. Reflection gives no fixed method order, so handlers should take a
        // single ApiResponse type.
        for (Method method : getClass().getDeclaredMethods()) {
            for (Type param : method.getGenericParameterTypes()) {
                if (param instanceof ParameterizedType && ((ParameterizedType) param).getRawType() == ApiResponse.class) {
                    return param;
                }
            }
        }
        // With no match, the fallback is ApiResponse<Object>, and Gson then fills data with its
        // default maps, lists and primitives.
        return new TypeToken<ApiResponse<Object>>() {}.getType();
    }
}

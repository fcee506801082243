// Stand-in for OkGo 2.x (com.lzy.okgo.request.PostRequest): a POST whose body is the JSON text given to
// upJson, or else the params' files as multipart/form-data parts (an empty form when there are none).
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String mJson;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        RequestBody body;
        if (mJson != null) {
            body = RequestBody.create(JSON, mJson);
        } else if (!params.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                }
            }
            body = multipart.build();
        } else {
            body = new FormBody.Builder().build();
        }
        return builder.post(body).build();
    }
}

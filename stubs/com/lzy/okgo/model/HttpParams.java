// Stand-in for OkGo 2.x (com.lzy.okgo.model.HttpParams): request parameters; here the files a POST uploads
// as multipart/form-data parts.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    /**
     * Only files are kept here; OkGo's HttpParams also holds string parameters.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file) {
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(file);
    }

    public boolean isEmpty() {
        for (Map.Entry<String, List<File>> entry : fileParamsMap.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}

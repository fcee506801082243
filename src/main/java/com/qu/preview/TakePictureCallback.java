package com.qu.preview;

/**
 * 拍照回调
 */
public interface TakePictureCallback {

    void onPictureAvailable(byte[] data);

    void onShutter();
}

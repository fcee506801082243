package com.qu.preview;

/**
 * Lets the app replace the preview texture before drawing; a nonzero id it returns is used instead
 * of the input.
 */
class FilterTextureCallback implements NativePreview.TextureCallback {

    final CamView.CameraRenderer holder;

    FilterTextureCallback(CamView.CameraRenderer holder) {
        this.holder = holder;
    }

    @Override
    public int processTexture(int texture) {
        int textureId = texture;
        //客户未处理或返回0时,使用原来的纹理ID
        if (holder.view.textureIdCallback != null) {
            textureId = holder.view.textureIdCallback.onScaledIdBack(
                    textureId, holder.view.outputWidth, holder.view.outputHeight, holder.transformMatrix);
        }

        textureId = textureId == 0 ? texture : textureId;

        return textureId;
    }
}

/*
 * Passes each texture id to the view's optional texture callback with the output size and the
 * renderer's transform matrix, and returns the id to use.
 */
package com.qu.preview;

class FilterTextureCallback implements NativePreview.TextureCallback {

    final CamView.CameraRenderer renderer;

    FilterTextureCallback(CamView.CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public int processTexture(int texture) {
        int textureId = texture;
        //客户未处理或返回0时,使用原来的纹理ID
        if (renderer.view.textureIdCallback != null) {
            textureId = renderer.view.textureIdCallback.onScaledIdBack(
                    textureId, renderer.view.outputWidth, renderer.view.outputHeight, renderer.transformMatrix);
        }

        // A returned 0 falls back to the incoming texture.
        return textureId == 0 ? texture : textureId;
    }
}

/*
 * Makes the camera view's GL surface view visible when run.
 */
package com.qu.preview;

import android.view.View;

class ShowViewTask implements Runnable {
    final CamView view;

    ShowViewTask(CamView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.glSurfaceView.setVisibility(View.VISIBLE);
    }
}

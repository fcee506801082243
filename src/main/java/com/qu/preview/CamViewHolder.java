package com.qu.preview;

/**
 * Carries the view to a task that runs on the GL thread.
 */
class CamViewHolder {

    final CamView view;

    CamViewHolder(CamView view) {
        this.view = view;
    }
}

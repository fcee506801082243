/*
 * Lets the user pick a note's visibility and returns the choice to the caller. initData reads the
 * current state from the "status" extra and checks the matching option. Tapping either option sets
 * RESULT_OK with the chosen value under the same key and finishes. A state other than 0 or 1
 * leaves both checkboxes as the layout set them.
 */
package com.welrefen.app.module.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class NotePrivacySettingsActivity extends BaseToolbarActivity {

    /**
     * The same key is used for the incoming state and the result, so a caller reads the answer
     * with the key it sent.
     */
    public static final String ARGS_STATE = "status";

    /**
     * 0 keeps the note visible only to its owner and 1 makes it public; only these two values are
     * handled.
     */
    public static final int NOTE_STATE_ONLY_SELF = 0;
    public static final int NOTE_STATE_PUBLIC = 1;

    @BindView(R.id.state_public)
    CheckedTextView mStatePublic;
    @BindView(R.id.state_only_self)
    CheckedTextView mStateOnlySelf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_privacy_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        int noteState = getIntentInt(ARGS_STATE);
        updateCheckedState(noteState);
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.state_public, R.id.state_only_self})
    public void onClick(View view) {
        // Tapping the option that is already checked still returns a result and closes the screen.
        switch (view.getId()) {
            case R.id.state_public:
                saveStateAndFinish(NOTE_STATE_PUBLIC);
                break;

            case R.id.state_only_self:
                saveStateAndFinish(NOTE_STATE_ONLY_SELF);
                break;
        }
    }

    /**
     * The result is set before finish so it reaches the caller's onActivityResult.
     */
    private void saveStateAndFinish(int state) {
        Intent data = new Intent();
        data.putExtra(ARGS_STATE, state);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateCheckedState(int noteState) {
        // Sets both boxes explicitly so exactly one is checked for either known state.
        switch (noteState) {
            case NOTE_STATE_ONLY_SELF:
                mStatePublic.setChecked(false);
                mStateOnlySelf.setChecked(true);
                break;
            case NOTE_STATE_PUBLIC:
                mStatePublic.setChecked(true);
                mStateOnlySelf.setChecked(false);
                break;
        }
    }

}

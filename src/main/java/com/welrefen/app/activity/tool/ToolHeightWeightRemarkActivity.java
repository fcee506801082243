/*
 * Edits a short remark and returns it to the caller, trimmed, as the ARGS_REMARK extra with
 * RESULT_OK. While the user types, a text watcher cuts the input once its weighted length passes
 * 100 units, where ASCII counts as 1 and other characters as 2, and then refreshes a counter. The
 * counter shows the same text measured in half units against MAX_LENGTH. Any edit sets
 * textChanged, after which back and home ask whether to save or discard instead of closing
 * directly.
 */
package com.welrefen.app.activity.tool;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;

public class ToolHeightWeightRemarkActivity extends BaseToolbarActivity {

    public static final String ARGS_REMARK = "remark";
    /**
     * Limit shown in the counter. Because calculateLength halves ASCII weight, 50 here matches the
     * watcher's 100 units.
     */
    private static final int MAX_LENGTH = 50;
    private EditText remarkEdit;
    private TextView countText;

    /**
     * Set to true by every change the watcher sees and never reset, so even an edit that is later
     * undone triggers the discard dialog.
     */
    private boolean textChanged = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_height_weight_remark;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        remarkEdit = (EditText) findViewById(R.id.remark);
        countText = (TextView) findViewById(R.id.suggestion_count);
    }

    @Override
    protected void initData() {
        // Preloads the remark passed in by the caller and moves the cursor to the trimmed text's
        // length.
        String remark = getIntentString(ARGS_REMARK);
        if (!TextUtils.isEmpty(remark)) {
            remarkEdit.setText(remark);
            remark = remarkEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)) {
                remarkEdit.setSelection(remark.length());
            }
        }
        updateCountText();
    }

    @Override
    protected void initListeners() {
        remarkEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tool_height_weight_remark_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == android.R.id.home) {
            // Home and back behave alike: they ask first only when the text was edited.
            if (textChanged) {
                showDiscardDialog();
            } else {
                finish();
            }
            ret = true;
        } else if (item.getItemId() == R.id.action_save) {
            saveAndFinish();
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void saveAndFinish() {
        // The trimmed text is returned even when empty, still with RESULT_OK.
        String data = remarkEdit.getText().toString().trim();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ARGS_REMARK, data);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void updateCountText() {
        countText.setText(getString(R.string.feedback_count_format,
                getCurrentLength(), MAX_LENGTH));
    }

    private long getCurrentLength() {
        return calculateLength(remarkEdit.getText().toString());
    }

    /** ASCII characters count as half a character, all others as one. */
    private long calculateLength(CharSequence c) {
        // Sums half units, then rounds. For example, "ab" plus one Chinese character gives 0.5 +
        // 0.5 + 1 = 2, and "abc" gives 1.5, which Math.round makes 2. Characters 0 and 127 count
        // as whole characters.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    @Override
    public void onBackPressed() {
        if (textChanged) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showDiscardDialog() {
        // Save returns the text. Discard finishes without setting a result, so the caller gets the
        // default canceled result.
        new MaterialDialog.Builder(this)
                .content(R.string.user_info_save_content)
                .positiveText(R.string.user_info_save_positive)
                .negativeText(R.string.user_info_save_negative)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        saveAndFinish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            textChanged = true;

            String str = remarkEdit.getText().toString().trim();

            // Detached while the watcher may delete text, so that change does not re-enter
            // afterTextChanged; it is attached again at the end.
            remarkEdit.removeTextChangedListener(textWatcher);
            int len;
            // Counting runs on the trimmed text, and empty or whitespace-only text skips the cut.
            if (!TextUtils.isEmpty(str)) {
                // ASCII counts as 1, others as 2; cut the text once the total exceeds 100
                len = 0;
                int p = 0;
                for (char aChar : str.toCharArray()) {
                    p++;
                    if (aChar > 0 && aChar < 127) {
                        len++;
                    } else {
                        len += 2;
                    }
                    // Stopping at the first character past 100 leaves p pointing at that character
                    // for the cut below.
                    if (len > 100) {
                        break;
                    }
                }
                if (len > 100) {
                    // p counts the character that crossed the limit, so deleting from p - 1,
                    // shifted past any leading whitespace, removes it and everything after it.
                    // For example, 100 ASCII characters followed by one non-ASCII character reach
                    // 102 at p = 101, and the text is cut from index 100.
                    p = p - 1 + editable.toString().indexOf(str);
                    editable.delete(p, editable.length());
                }
            }

            // The counter is refreshed after any cut, so it reflects the shortened text.
            updateCountText();

            remarkEdit.addTextChangedListener(textWatcher);
        }
    };
}

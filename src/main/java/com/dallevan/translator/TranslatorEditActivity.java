/*
 * Collects one line of text to translate and hands it back to `TranslatorActivity`. The caller's
 * "Source" extra picks the keyboard type. Pressing Done on a non-blank, trimmed entry returns it
 * under "source" with result code 1 and finishes; the keyboard is hidden whether or not text was
 * returned.
 */
package com.dallevan.translator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.activity.AppBaseActivity;

public class TranslatorEditActivity extends AppBaseActivity {

    public EditText inputEdit;
    /**
     * Holds "中" or "英" from the caller; only "中" is tested.
     */
    public String sourceLanguage = "";

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_translator_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSearchViewToolBar().showSearchTitle("智能翻译");
        getSearchViewToolBar().setActivity(this);
        if (getIntent() != null) {
            // A missing extra leaves sourceLanguage null, which falls through to the
            // URI text input type.
            sourceLanguage = getIntent().getStringExtra("Source");
        }
        inputEdit = (EditText) findViewById(R.id.editTextTextPersonName2);
        // For example, "中" gives plain text input, while "英" or a missing extra gives the URI
        // variation.
        inputEdit.setInputType("中".equals(sourceLanguage) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        findViewById(R.id.imageView92).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEdit.setText("");
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. Blank input keeps the screen open but still
                // hides the keyboard; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String content = inputEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        returnSource(content);
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    // 隐藏输入法键盘
    public final void hideKeyboard() {
        ((InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Result code 1 is what the caller's `resultCode > 0` check for request 0 accepts.
     */
    public final void returnSource(String source) {
        Intent intent = new Intent();
        intent.putExtra("source", source);
        setResult(1, intent);
        finish();
    }
}

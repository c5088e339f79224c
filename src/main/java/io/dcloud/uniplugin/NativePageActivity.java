/*
 * A screen whose only view is one button. Tapping it sets RESULT_OK with a "respond" extra and
 * finishes, so whoever started it for a result receives that string.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

/**
 * 原生页面：由 UtilModule.gotoNativePage 打开，返回时带回 "respond"
 */
public class NativePageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("respond", "原生页面返回");
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(back);
    }
}

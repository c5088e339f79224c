/*
 * Shows the complaints page with its own toolbar in place of the shared search toolbar, and closes
 * when the toolbar's back arrow is tapped.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dallevan.R;

public class MoreComplaintsActivity extends AppBaseActivity {

    public Toolbar toolbar;

    @Override
    public int initLayout() {
        return R.layout.activity_more_complaints;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared search toolbar is hidden before this layout's own toolbar becomes the action
        // bar, with an up arrow and no title.
        hideSearchToolBar();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setStatusBarFontIconDark(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

package com.dallevan.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dallevan.R;

/**
 * Detail of a QR code (a mock-up, like its list). QrListFragment opens it with no
 * extras, so it shows a fixed layout under its own toolbar.
 */
public class MyQrDetailActivity extends AppBaseActivity {

    public Toolbar toolbar;

    @Override
    public int initLayout() {
        return R.layout.activity_my_qr_detail;
    }

    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
    }
}

/*
 * Shows the activity_contacts layout with the status bar enabled and adds nothing beyond
 * AppBaseActivity's own behaviour.
 */
package com.dallevan.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallevan.R;

public class ContactsActivity extends AppBaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    public boolean isShowStatusBar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Bill-header entry screen: it shows the activity_add_bill_head layout under a back-enabled
 * toolbar with the base search bar hidden. It keeps a pair of radio buttons in the ab_rg group,
 * with the first one selected on start, and the toolbar's up arrow closes the screen.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.dallevan.R;

public class AddBillHeadActivity extends AppBaseActivity {

    public RadioGroup mRg;


    public Toolbar mAbToolbar;
    public RadioButton firstRadioButton;
    public RadioButton secondRadioButton;
    @Override
    public int initLayout() {
        return R.layout.activity_add_bill_head;
    }


    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAbToolbar = (Toolbar) findViewById(R.id.ab_toolbar);
        setSupportActionBar(mAbToolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar ran on the line
        // above; the layout supplies its own title, so the default one is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        hideSearchToolBar();
        mRg = findViewById(R.id.ab_rg);
        firstRadioButton = findViewById(R.id.ab_rb1);
        secondRadioButton = findViewById(R.id.ab_rb2);
        // Selecting the default before the listener is attached keeps the listener from running
        // for this initial state.
        firstRadioButton.setChecked(true);

        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only checkedId values 0 and 1 are matched; each case leaves exactly one of the
                // two buttons checked, and any other id changes nothing.
                switch (checkedId){
                    case 0:
                        firstRadioButton.setChecked(true);
                        secondRadioButton.setChecked(false);
                        break;
                    case 1:
                        secondRadioButton.setChecked(true);
                        firstRadioButton.setChecked(false);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }return super.onOptionsItemSelected(item);
    }
}

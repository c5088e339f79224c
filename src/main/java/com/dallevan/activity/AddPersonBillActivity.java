/*
 * Person-bill entry screen: it shows the activity_add_person_bill layout with the base search bar
 * hidden and watches a two-button radio group. Unlike the bill-header screen, it sets no default
 * choice and no toolbar.
 */
package com.dallevan.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dallevan.R;

public class AddPersonBillActivity extends AppBaseActivity {

    public RadioGroup radioGroup;


    public RadioButton apb_rb1;
    public RadioButton apb_rb2;
    @Override
    public int initLayout() {
        return R.layout.activity_add_person_bill;
    }


    @Override
    public boolean isShowStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates this layout into the base frame, so the lookups below must
        // follow it.
        super.onCreate(savedInstanceState);
        hideSearchToolBar();
        radioGroup = (RadioGroup) findViewById(R.id.apb_rg);
        apb_rb1 = (RadioButton) findViewById(R.id.apb_rb1);
        apb_rb2 = (RadioButton) findViewById(R.id.apb_rb2);
        radioGroup.setOnCheckedChangeListener(
                (RadioGroup group, int checkedId) -> {
                    // Only checkedId values 0 and 1 are matched, each leaving exactly one button
                    // checked; any other id changes nothing.
                    switch (checkedId){
                        case 0:
                            apb_rb1.setChecked(true);
                            apb_rb2.setChecked(false);
                            break;
                        case 1:
                            apb_rb2.setChecked(true);
                            apb_rb1.setChecked(false);
                            break;
                    }
                });
    }


}

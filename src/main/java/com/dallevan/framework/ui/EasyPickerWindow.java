/*
 * Shows a list of strings in an EasyPickerView inside a bottom window and returns the chosen entry
 * to the caller as an activity result. The strings and an optional parallel list of ids travel in
 * the launching Intent. The picker's scroll callbacks keep selectedId current, and
 * confirmSelection maps it through the ids when they are present, then finishes.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.dallevan.framework.base.BaseBottomWindow;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom window that shows a string list in an EasyPickerView. On confirm it returns the chosen
 * item's id, or the picker position when no ids were given, under RESULT_ITEM_ID.
 */
public class EasyPickerWindow extends BaseBottomWindow {

    private static final String ITEMS_NAMES = "INTENT_ITEMS";
    private static final String ITEMS_IDS = "INTENT_ITEM_IDS";

    public static final String RESULT_ITEM_ID = "RESULT_ITEM_ID";

    private EasyPickerView pickerView;
    private TextView confirmButton;
    private TextView cancelButton;
    private LinearLayout spaceLayout;

    private ArrayList<String> items;
    /**
     * Position of the centered row; it starts at 0, matching the index setDataList selects for a
     * new list.
     */
    private int selectedId = 0;


    public static Intent createIntent(Context context, ArrayList<String> items) {
        return createIntentWithIds(context, items, null);
    }


    /**
     * itemIds may null
     */
    public static Intent createIntentWithIds(Context context, ArrayList<String> items, ArrayList<Integer> itemIds) {
        // A null id list is stored as a null extra, which confirmSelection reads back as null and
        // then returns positions.
        return new Intent(context, EasyPickerWindow.class)
                .putStringArrayListExtra(ITEMS_NAMES, items)
                .putIntegerArrayListExtra(ITEMS_IDS, itemIds);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.base_easy_picker);
        initView();
        initData();
        initEvent();
        // 适配虚拟导航栏
        isNavigationBarExist(EasyPickerWindow.this, (isBarExist, navigationBarHeight) -> {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) spaceLayout.getLayoutParams();
            if (isBarExist) {
                // A spacer below the content takes the navigation bar's height when a bar is
                // present, so the buttons sit above it.
                layoutParams.height = navigationBarHeight;
            } else {
                layoutParams.height = 0;
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        bindViews();
    }

    private void bindViews() {
        pickerView = findViewById(ViewIds.easy_picker);
        confirmButton = findViewById(ViewIds.tv_confirm);
        cancelButton = findViewById(ViewIds.tv_cancel);
        spaceLayout = findViewById(ViewIds.spacellayout);

        // A String array under the same key is read first, so callers may pass either form;
        // createIntent stores an ArrayList.
        String[] strings = (intent = getIntent()).getStringArrayExtra(ITEMS_NAMES);
        if ((strings != null) && (strings.length > 0)) {
            items = new ArrayList<>(Arrays.asList(strings));
        } else {
            items = intent.getStringArrayListExtra(ITEMS_NAMES);
        }
        if ((items != null) && (items.size() > 0)) {
            pickerView.setDataList(items);
        } else {
            // With no items there is nothing to pick, so the window closes without setting a
            // result.
            finish();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        pickerView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollSettled(int curItem) {
                selectedId = curItem;
            }

            @Override
            public void onScrolling(int scrollItem) {
                // Both callbacks update the selection, so confirming mid-scroll uses the row at
                // the center at that moment.
                selectedId = scrollItem;
            }
        });
        cancelButton.setOnClickListener(v -> finish());
        confirmButton.setOnClickListener(v -> confirmSelection());
    }


    @Override
    public void confirmSelection() {
        // The result is the entry from the ids list, or the row position when no ids were given.
        ArrayList<Integer> itemIds = getIntent().getIntegerArrayListExtra(ITEMS_IDS);
        // The ids list is indexed by picker position, so it needs at least as many entries as the
        // item list.
        int result = itemIds != null ? itemIds.get(selectedId) : selectedId;
        intent = new Intent().putExtra(RESULT_ITEM_ID, result);
        setResult(RESULT_OK, intent);
        finish();
    }


}

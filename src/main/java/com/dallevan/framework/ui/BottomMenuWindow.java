/*
 * Shows the string array from the launching intent as a bottom list and returns the index of the
 * tapped row to the caller. createIntent packs the array into the intent. onCreate inflates the
 * layout, then looks up the views, sets up the adapter and wires the listeners, in that order,
 * because each step needs what the previous one set up. A tap stores the position in
 * selectedPosition, and confirmSelection sends it back with RESULT_OK before finishing.
 */
package com.dallevan.framework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dallevan.R;
import com.dallevan.framework.base.BaseBottomWindow;

/**
 * 底部菜单：列出 INTENT_ITEMS 里的各项，标题取 INTENT_TITLE。点中一项时以 RESULT_OK 返回其位置 RESULT_ITEM_ID；
 * 取消或点背景时以 RESULT_CANCELED 关闭。用 startActivityForResult 启动。
 */
public class BottomMenuWindow extends BaseBottomWindow {

    public static final String INTENT_ITEMS = "INTENT_ITEMS";
    public static final String RESULT_ITEM_ID = "RESULT_ITEM_ID";

    public static Intent createIntent(Context context, String[] names) {
        return new Intent(context, BottomMenuWindow.class).putExtra(INTENT_ITEMS, names);
    }

    /**
     * Returns the same intent as createIntent under a second name.
     */
    public static Intent buildIntent(Context context, String[] names) {
        return createIntent(context, names);
    }

    public ListView lvBottomMenu;
    /**
     * Stays -1 until a row is tapped; the result extra carries this value.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_menu_window);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        autoSetTitle();
        lvBottomMenu = findView(R.id.lvBottomMenu);
    }

    @Override
    public void initData() {
        String[] names = getIntent().getStringArrayExtra(INTENT_ITEMS);
        // With no items there is nothing to pick, so the window closes at once without setting a
        // result.
        if (names == null || names.length <= 0) {
            finish();
            return;
        }
        lvBottomMenu.setAdapter(new ArrayAdapter<>(this, R.layout.bottom_menu_item, R.id.tvBottomMenuItem, names));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        lvBottomMenu.setOnItemClickListener((parent, v, position, id) -> {
            selectedPosition = position;
            confirmSelection();
        });
        // Cancel finishes without calling setResult, so the caller gets the platform default
        // RESULT_CANCELED and no RESULT_ITEM_ID.
        findView(R.id.tvBottomMenuCancel).setOnClickListener(v -> finish());
    }

    @Override
    public void confirmSelection() {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_ITEM_ID, selectedPosition));
        finish();
    }
}

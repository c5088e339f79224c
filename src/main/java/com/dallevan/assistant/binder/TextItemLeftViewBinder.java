/*
 * Binds a TextItem into item_assistant_text_left and sets only tv_content; it differs from the
 * right-side binder only in its layout.
 */
package com.dallevan.assistant.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevan.R;
import com.dallevan.assistant.bean.TextItem;

import app.adapter.CommonViewHolder;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 助手说的话，气泡在左侧
 */
public class TextItemLeftViewBinder extends ItemViewBinder<TextItem, CommonViewHolder> {

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Both text binders take TextItem, so the list must choose per item which binder applies,
        // since the binder holds no side of its own.
        return CommonViewHolder.create(parent.getContext(), parent, R.layout.item_assistant_text_left);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull TextItem item) {
        holder.setText3(R.id.tv_content, item.text);
    }
}

/*
 * Shows an EmtyResultItem as a tappable row in item_assistant_emty_result, with its text in
 * tv_content and its icon url loaded into iv_icon. A tap anywhere on the row goes to the listener
 * given at construction.
 */
package com.dallevan.assistant.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevan.R;
import com.dallevan.assistant.bean.EmtyResultItem;

import app.adapter.CommonViewHolder;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 技能卡片（如拍照识别、投诉）：图标加文字，点击交给 OnEmtyClickListener
 */
public class EmtyResultViewBinder extends ItemViewBinder<EmtyResultItem, CommonViewHolder> {

    public interface OnEmtyClickListener {
        void onEmtyItemClick(CommonViewHolder holder, EmtyResultItem item);
    }

    /**
     * May be null, and taps are then ignored.
     */
    public final OnEmtyClickListener listener;

    public EmtyResultViewBinder(OnEmtyClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CommonViewHolder.create(parent.getContext(), parent, R.layout.item_assistant_emty_result);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull EmtyResultItem item) {
        holder.setText3(R.id.tv_content, item.text);
        holder.loadImage(holder.getContext2(), R.id.iv_icon, item.icon, 0);
        // The click listener is set again on every bind, so a recycled holder always reports the
        // item it was bound to last, not an earlier one.
        holder.getRootView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmtyItemClick(holder, item);
            }
        });
    }
}

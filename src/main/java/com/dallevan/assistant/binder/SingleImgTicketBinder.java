/*
 * Binds an ImageItem into item_assistant_single_img, shared with the hotel binder, putting its
 * text in tv_content and loading its url into iv_image.
 */
package com.dallevan.assistant.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevan.R;
import com.dallevan.assistant.bean.ImageItem;

import app.adapter.CommonViewHolder;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 门票卡片：一张图片加说明文字
 */
public class SingleImgTicketBinder extends ItemViewBinder<ImageItem, CommonViewHolder> {

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because the layout is shared, a change to item_assistant_single_img also changes hotel
        // cards.
        return CommonViewHolder.create(parent.getContext(), parent, R.layout.item_assistant_single_img);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull ImageItem item) {
        holder.setText3(R.id.tv_content, item.text);
        holder.loadImage(holder.getContext2(), R.id.iv_image, item.url, 4);
    }
}

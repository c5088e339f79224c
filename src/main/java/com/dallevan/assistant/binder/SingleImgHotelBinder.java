/*
 * Binds a HotelItem into item_assistant_single_img, the same layout the ticket binder uses, with
 * the text in tv_content and the url loaded into iv_image.
 */
package com.dallevan.assistant.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevan.R;
import com.dallevan.assistant.bean.HotelItem;

import app.adapter.CommonViewHolder;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 酒店卡片：一张图片加说明文字
 */
public class SingleImgHotelBinder extends ItemViewBinder<HotelItem, CommonViewHolder> {

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CommonViewHolder.create(parent.getContext(), parent, R.layout.item_assistant_single_img);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull HotelItem item) {
        holder.setText3(R.id.tv_content, item.text);
        // Passes 4 as the last loadImage argument, as the ticket binder does, while the weather
        // binder passes 0.
        holder.loadImage(holder.getContext2(), R.id.iv_image, item.url, 4);
    }
}

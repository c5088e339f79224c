/*
 * Binds a WeatherImgsItem into the item_assistant_weather layout of a multitype list, putting its
 * text in tv_content and loading its url into iv_image.
 */
package com.dallevan.assistant.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dallevan.R;
import com.dallevan.assistant.bean.WeatherImgsItem;

import app.adapter.CommonViewHolder;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 天气卡片：天气图片加天气描述
 */
public class ComplexWeatherBinder extends ItemViewBinder<WeatherImgsItem, CommonViewHolder> {

    @NonNull
    @Override
    protected CommonViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return CommonViewHolder.create(parent.getContext(), parent, R.layout.item_assistant_weather);
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull WeatherImgsItem item) {
        holder.setText3(R.id.tv_content, item.text);
        // The last argument is 0 here, where the single-image binders pass 4.
        holder.loadImage(holder.getContext2(), R.id.iv_image, item.url, 0);
    }
}

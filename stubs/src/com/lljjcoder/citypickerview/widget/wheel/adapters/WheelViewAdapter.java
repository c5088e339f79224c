// Stands for the city picker wheel's WheelViewAdapter (com.lljjcoder.citypickerview, android-wheel, not served):
// what a WheelView shows. The picker's ArrayWheelAdapter (app.citypicker.core.wheel.widget.adapters) implements it.
package com.lljjcoder.citypickerview.widget.wheel.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}

package app.citypicker.core.wheel.widget;

import com.lljjcoder.citypickerview.widget.wheel.WheelView;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}

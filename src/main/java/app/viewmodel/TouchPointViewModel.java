/*
 * ViewModel that shares the latest TouchPointBean with observers. setTouchPoint publishes it, and
 * getTouchPoint exposes it as read-only LiveData.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallevan.bean.TouchPointBean;

public class TouchPointViewModel extends ViewModel {

    public final MutableLiveData<TouchPointBean> touchPoint = new MutableLiveData<>();

    public void setTouchPoint(TouchPointBean pointBean) {
        // This must be called on the main thread, and a null bean is published as is.
        touchPoint.setValue(pointBean);
    }

    public LiveData<TouchPointBean> getTouchPoint() {
        return touchPoint;
    }
}

package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.o.n_2;
import b.o.t;

import com.dallevan.bean.TouchPointBean;

public class TouchPointViewModel extends t {

    public final n_2<TouchPointBean> touchPoint = new n_2<>();

    public void setTouchPoint(TouchPointBean pointBean) {
        touchPoint.m(pointBean);
    }

    /**
     * The field is handed back typed as LiveData, so callers holding only this getter see the
     * LiveData interface.
     */
    public LiveData<TouchPointBean> getTouchPoint() {
        return touchPoint;
    }
}

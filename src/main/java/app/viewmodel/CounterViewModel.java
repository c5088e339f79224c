/*
 * ViewModel that exposes an integer counter as read-only LiveData, while setCounter publishes new
 * values.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CounterViewModel extends ViewModel {

    public final MutableLiveData<Integer> counter = new MutableLiveData<>();

    public LiveData<Integer> getCounter() {
        return counter;
    }

    public void setCounter(int num){
      // LiveData's setValue must run on the main thread, and it delivers the value to active
      // observers.
      counter.setValue(num);
    }
}

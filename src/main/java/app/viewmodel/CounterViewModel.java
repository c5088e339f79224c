package app.viewmodel;

import androidx.lifecycle.LiveData;

import b.o.n_2;
import b.o.t;

public class CounterViewModel extends t {

    public final n_2<Integer> counter = new n_2<>();

    public LiveData<Integer> getCounter() {
        return counter;
    }

    public void setCounter(int num){
      // The int argument is autoboxed to Integer to match the field's element type.
      counter.m(num);
    }
}

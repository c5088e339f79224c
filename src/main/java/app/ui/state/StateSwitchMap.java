package app.ui.state;

import com.rallarel.aidiscern.widget.State;

/**
 * Maps {@link State} ordinals to the case indices of a switch over {@link State}.
 */
public final class StateSwitchMap {
    /**
     * Indexed by State ordinal; each entry holds the case number for that state, and 0 for any
     * state not set below.
     */
    public static final int[] $SwitchMap$com$rallarel$aidiscern$widget$State = new int[State.values().length];

    static {
        $SwitchMap$com$rallarel$aidiscern$widget$State[State.LOADING.ordinal()] = 1;
        $SwitchMap$com$rallarel$aidiscern$widget$State[State.NET_ERROR.ordinal()] = 2;
        $SwitchMap$com$rallarel$aidiscern$widget$State[State.NO_DATA.ordinal()] = 3;
    }
}

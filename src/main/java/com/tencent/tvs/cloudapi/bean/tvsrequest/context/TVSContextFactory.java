/*
 * Static helpers that build each context subclass and fill its payload in one call.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.context;

import java.util.Map;

public class TVSContextFactory {

    /**
     * Returns a new ShowState whose payload isEnabled equals the argument.
     */
    public static TvsUserInterface.ShowState createShowStateContext(boolean isEnabled) {
        TvsUserInterface.ShowState showState = new TvsUserInterface.ShowState();
        showState.setEnable(isEnabled);
        return showState;
    }

    /**
     * Stores the map reference itself, so later changes to customData show in the returned
     * context; null is stored as null.
     */
    public static TvsCustomData.State createTvsCustomDataContext(Map<String, String> customData) {
        TvsCustomData.State state = new TvsCustomData.State();
        state.setCurrentState(customData);
        return state;
    }
}

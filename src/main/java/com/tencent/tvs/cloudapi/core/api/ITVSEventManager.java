/*
 * Sends an event plus its context list under a session id; the callback gets the reply or error.
 */
package com.tencent.tvs.cloudapi.core.api;

import com.tencent.tvs.cloudapi.bean.tvsrequest.context.TVSContext;
import com.tencent.tvs.cloudapi.bean.tvsrequest.event.TVSEvent;

import java.util.List;

public interface ITVSEventManager {
    public int sendEvent(long session_id, TVSEvent event, List<TVSContext> contextList, ITVSEventCallback callback);
}

/*
 * Event sent to the cloud: the constructor fills the header's namespace and name, and payload may
 * be any object, which Gson serialises by its runtime type.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.event;

import com.tencent.tvs.cloudapi.bean.tvsrequest.TVSHeader;

/**
 * 发给TVS云端的事件：header加payload
 */
public class TVSEvent {

    public TVSHeader header;
    public Object payload;

    public TVSEvent(String name, String namespace) {
        header = new TVSHeader();
        header.setName(name);
        header.setNamespace(namespace);
    }
}

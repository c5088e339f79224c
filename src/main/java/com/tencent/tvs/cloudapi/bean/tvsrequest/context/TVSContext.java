/*
 * Base for context entries: the constructor creates a TVSHeader and copies name and namespace into
 * it, while payload stays null until a subclass assigns it.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.context;

import com.tencent.tvs.cloudapi.bean.tvsrequest.TVSHeader;

public class TVSContext {

    public TVSHeader header;
    public Object payload;

    public TVSContext(String name, String namespace) {
        header = new TVSHeader();
        header.setName(name);
        header.setNamespace(namespace);
    }
}

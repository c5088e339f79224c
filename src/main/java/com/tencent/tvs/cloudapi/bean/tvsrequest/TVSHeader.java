/*
 * Gson fills namespace and name from a reply's header; toString joins them with a dot, so
 * "AudioPlayer" and "Play" give "AudioPlayer.Play".
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest;

/**
 * 事件、上下文和指令共用的header：命名空间和名称，事件还带对话ID
 */
public class TVSHeader {
    public String namespace;
    public String name;
    public String dialogRequestId;

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return namespace + "." + name;
    }
}

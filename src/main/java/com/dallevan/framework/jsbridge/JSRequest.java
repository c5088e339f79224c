/*
 * Plain holder for a bridge request: the payload data, a callback id and the target handler name.
 */
package com.dallevan.framework.jsbridge;

public class JSRequest {
    public String data;
    public String callbackId;
    public String handlerName;
}

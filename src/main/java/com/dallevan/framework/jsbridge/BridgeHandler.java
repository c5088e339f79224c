/*
 * Handles data sent over the JavaScript bridge and replies through the supplied callback function.
 */
package com.dallevan.framework.jsbridge;

public interface BridgeHandler {

	void handler(String data, CallBackFunction function);
}

/*
 * Bridge handler that replies with a fixed string whenever a callback is supplied and does nothing
 * when the callback is null.
 */
package com.dallevan.framework.jsbridge;

public class DefaultHandler implements BridgeHandler {

    public String TAG = "DefaultHandler";
	
	@Override
	public void handler(String data, CallBackFunction function) {
	    if(function != null) {
	        function.onCallBack("DefaultHandler response data");
        }
	}

}

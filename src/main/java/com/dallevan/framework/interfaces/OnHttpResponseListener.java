/*
 * Receives an HTTP result as a response type code, a response string and an exception.
 */
package com.dallevan.framework.interfaces;

public interface OnHttpResponseListener {
    void onHttpResponse(int responseType, String responseString, Exception exception);
}

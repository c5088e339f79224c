/*
 * Plain holder for a bridge response, holding its id and its data string.
 */
package com.dallevan.framework.jsbridge;

public class JSResponse {
    public String responseId;
    public String responseData;
}

/*
 * IOException subclass with a fixed message, so handlers catching IOException also catch it.
 */
package com.rallarel.aidiscern.network;

import java.io.IOException;

public final class NoNetworkException extends IOException {
    public NoNetworkException(){
        super("Network com.rallarel.shiyu.network.Status is discounted...");
    }
}

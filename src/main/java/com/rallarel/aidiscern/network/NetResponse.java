/*
 * Common base for response objects: message defaults to an empty string and code to CODE_SUCCESS
 * (0), so a response whose fields are never set reads as a success with no message.
 */
package com.rallarel.aidiscern.network;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 网络请求基类
 */
@Keep
public class NetResponse implements Serializable {

    public static final int CODE_SUCCESS = 0;

    public static final NetResponseCompanion Companion = new NetResponseCompanion();

    public String message = "";
    public Integer code = CODE_SUCCESS;

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Integer getCode() {
        return code;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public static final class NetResponseCompanion {
        public NetResponseCompanion() {
        }
    }
}

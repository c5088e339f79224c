/*
 * Status with an int code and a message string, printed by toString.
 */
package com.tencent.tvs.cloudapi.bean.tvsrequest.directives;

public class TVSDirectivesStaus {
    public int code;

    public String msg;

    @Override
    public String toString() {
        // Code 0 and msg "ok" render as " code: 0 msg: ok", with a leading space.
        return " code: " +  code + " msg: " + msg;
    }
}

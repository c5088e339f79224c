/*
 * A WeChat SDK response subclass whose getType returns 0 and whose checkArgs returns false for
 * every instance.
 */
package io.dcloud.uniplugin.model;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyResp extends BaseResp {
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean checkArgs() {
        return false;
    }
}

// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {
    private String subKey, subId;

    /** Key and id of a personal map subscription (custom layers). */
    public TencentMapOptions setSubInfo(String subKey, String subId) {
        this.subKey = subKey;
        this.subId = subId;
        return this;
    }
}

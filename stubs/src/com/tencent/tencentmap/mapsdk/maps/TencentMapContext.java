// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps what the app adds.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public interface TencentMapContext {
    Context getContext();
}

/*
 * Receives location results; a failure may carry a null location.
 */
package io.dcloud.uniplugin;

import com.tencent.map.geolocation.TencentLocation;

public interface LocationCallback {
    void locationInfo(boolean success,TencentLocation tencentLocation);
}

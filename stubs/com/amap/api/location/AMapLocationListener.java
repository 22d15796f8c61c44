/*
 * Stand-in for the AMap location SDK's listener, written from its callers in this project.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}

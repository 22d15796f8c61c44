/*
 * Stand-in for the AMap location SDK's AMapLocation, written from its callers in this project:
 * an Android Location with the area code that the SDK's geocoder adds. Without a geocoder it is null.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}

	public String getAdCode() {
		return null;
	}
}

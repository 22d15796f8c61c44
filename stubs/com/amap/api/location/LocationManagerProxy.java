/*
 * Stand-in for the AMap location SDK's LocationManagerProxy, written from its callers in this
 * project. It hands on to Android's LocationManager (network provider) and wraps each fix in an
 * AMapLocation. Where the provider or the location permission is missing, no fix arrives.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private LocationManager locationManager;
	private Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		LocationListener wrapper = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new AMapLocation(location));
			}
		};
		try {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, wrapper);
			listeners.put(listener, wrapper);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener wrapper = listeners.remove(listener);
		if (wrapper != null)
			locationManager.removeUpdates(wrapper);
	}

	public void destory() {
		for (LocationListener wrapper : listeners.values()) {
			locationManager.removeUpdates(wrapper);
		}
		listeners.clear();
	}
}

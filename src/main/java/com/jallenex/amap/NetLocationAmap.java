package com.jallenex.amap;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.LogDebugUtil;

import java.util.List;

/**
 * 网络定位: asks the network provider for the position once and keeps it, with its province and
 * city, in the prefs the requests read (KEY_LAT, KEY_LNG, KEY_PROVINCE, KEY_CITY).
 */
public class NetLocationAmap implements LocationListener {
	private static final String TAG = "NetLocationAmap";
	private final Context mContext;
	private final LocationManager mLocationManager;

	public NetLocationAmap(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location last = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (last != null) {
				onLocationChanged(last);
			}
			mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
		} catch (Exception e) {
			LogDebugUtil.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		JalleNexTool.SetAmap(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
		try {
			List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				JalleNexTool.SetCity(list.get(0).getAdminArea(), list.get(0).getLocality());
			}
		} catch (Exception e) {
			LogDebugUtil.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}

package com.torrizo.banka.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/** 用系统LocationManager定位，结果给LocationListener（经度、纬度、城市） */
public class BaiduLocation implements android.location.LocationListener {

	private final Context mContext;
	private final LocationManager mManager;
	private LocationListener mListener;

	public BaiduLocation(Context context) {
		mContext = context;
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void setListener(LocationListener listener) {
		mListener = listener;
	}

	public void startLocation() {
		try {
			for (String provider : mManager.getProviders(true)) {
				mManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	/** 有最近一次的位置时立即回调 */
	public void requestLoction() {
		try {
			for (String provider : mManager.getProviders(true)) {
				Location last = mManager.getLastKnownLocation(provider);
				if (last != null) {
					onLocationChanged(last);
					return;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	public void stopLocation() {
		mManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		String city = "";
		try {
			List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty() && list.get(0).getLocality() != null) {
				city = list.get(0).getLocality();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mListener != null) {
			mListener.onLocationChanged(location.getLongitude(), location.getLatitude(), city);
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

	public static interface LocationListener {
		void onLocationChanged(double lon, double lat, String cityCode);
	}
}

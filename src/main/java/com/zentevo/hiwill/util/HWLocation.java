package com.zentevo.hiwill.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location fixes from the system LocationManager (GPS, else network), handed to one listener
 * with the address the Geocoder finds. A failure is reported as (-1, -1, "").
 */
public class HWLocation {
    private static final long FRESH_MS = 5000;
    private static HWLocation instance;
    private LocationManager locationManager;
    private Geocoder geocoder;
    private OnLocationListener onLocationListener;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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
    };

    public static HWLocation getInstance() {
        if (instance == null) {
            instance = new HWLocation();
        }
        return instance;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (Geocoder.isPresent()) {
            geocoder = new Geocoder(app, Locale.getDefault());
        }
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    /**
     * Delivers one fix per call, as every caller takes it: the last known fix at once when it is a
     * few seconds old, else the next new fix (an older one is a place the user may have left).
     */
    public void startLocation(Context context) {
        if (locationManager == null) {
            init(context);
        }
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            fail();
            return;
        }
        try {
            locationManager.removeUpdates(locationListener);
            Location last = locationManager.getLastKnownLocation(provider);
            locationManager.requestLocationUpdates(provider, 2000, 0, locationListener, Looper.getMainLooper());
            if (last != null && System.currentTimeMillis() - last.getTime() < FRESH_MS) {
                deliver(last);
            }
        } catch (SecurityException e) {
            // no location permission
            fail();
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void deliver(Location location) {
        stopLocation();
        if (onLocationListener != null) {
            onLocationListener.onLocation(location.getLatitude(), location.getLongitude(),
                    getAddress(location.getLatitude(), location.getLongitude()));
        }
    }

    private void fail() {
        if (onLocationListener != null) {
            onLocationListener.onLocation(-1, -1, "");
        }
    }

    /**
     * First address line the Geocoder finds for the point, or "" when it finds none.
     */
    private String getAddress(double latitude, double longitude) {
        if (geocoder == null) {
            return "";
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                String line = addresses.get(0).getAddressLine(0);
                return line == null ? "" : line;
            }
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder service or a point out of range
        }
        return "";
    }

    public interface OnLocationListener {
        void onLocation(double latitude, double longitude, String address);
    }
}

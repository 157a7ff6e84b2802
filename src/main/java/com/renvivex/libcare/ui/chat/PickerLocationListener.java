package com.renvivex.libcare.ui.chat;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each fix to the picker. Provider changes need no action: the picker listens on all
 * providers that were enabled when it started.
 */
class PickerLocationListener implements LocationListener {
    final LocationPickerActivity activity;

    PickerLocationListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.onLocationChanged(location);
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

package com.renvivex.libcare.ui.chat;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import in.srain.cube.util.CLog;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of one fix with the Geocoder off the UI thread (the lookup may go to the
 * network), then hands it to the picker. No address found gives null.
 */
class AddressLookupTask extends AsyncTask<Void, Void, String> {
    final LocationPickerActivity activity;
    final Location fix;
    private final Geocoder geocoder;

    AddressLookupTask(LocationPickerActivity activity, Location fix) {
        this.activity = activity;
        this.fix = fix;
        this.geocoder = new Geocoder(activity, Locale.getDefault());
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address found = addresses.get(0);
            // The address lines joined, e.g. street, city, country.
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= found.getMaxAddressLineIndex(); i++) {
                String line = found.getAddressLine(i);
                if (line == null || line.isEmpty()) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(line);
            }
            return text.length() > 0 ? text.toString() : null;
        } catch (IOException e) {
            CLog.e("LocationPicker", "address lookup failed: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            CLog.e("LocationPicker", "bad coordinates: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String address) {
        activity.onAddressFound(fix, address);
    }
}

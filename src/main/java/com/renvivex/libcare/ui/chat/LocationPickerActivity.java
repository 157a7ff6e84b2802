package com.renvivex.libcare.ui.chat;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.BaseChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;

import in.srain.cube.util.CLog;

import java.util.List;
import java.util.Locale;

/**
 * Finds the user's current position through the platform's LocationManager, looks up its address
 * with the Geocoder, and on "send" returns it to the chat with RESULT_OK and the extras
 * "latitude" (double), "longitude" (double) and "address" (String; the coordinates when no address
 * was found). The last known fix is shown at once while a fresh one is awaited; the first fresh fix
 * replaces it and ends the updates. Without a location permission or an enabled provider the screen
 * says it cannot locate and closes.
 */
public abstract class LocationPickerActivity extends BaseChatActivity {
    static final int REQUEST_LOCATION_PERMISSION = 1;

    TextView positionView;
    View sendButton;
    ProgressDialog progressDialog;
    LocationManager locationManager;
    private LocationListener locationListener = new PickerLocationListener(this);
    private boolean locating;
    private AddressLookupTask lookupTask;

    /**
     * The position shown and its address; address stays null until the lookup succeeds.
     */
    Location location;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_baidumap);
        positionView = (TextView) findViewById(ViewIds.bmapView);
        sendButton = findViewById(ViewIds.btn_location_send);
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(new LocationSendClickListener(this));
        positionView.setText(StringResources.map_baidu_locating_your_position);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (hasLocationPermission()) {
            startLocating();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, REQUEST_LOCATION_PERMISSION);
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        if (hasLocationPermission()) {
            startLocating();
        } else {
            onLocateFailed();
        }
    }

    /**
     * Listens on every enabled provider; the newest last known fix among them is shown meanwhile.
     */
    private void startLocating() {
        if (locationManager == null) {
            onLocateFailed();
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            CLog.e("LocationPicker", "no location provider is enabled");
            onLocateFailed();
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(StringResources.map_baidu_locating_your_position));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new LocatingCancelListener(this));
        progressDialog.show();

        Location lastKnown = null;
        try {
            for (String provider : providers) {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (lastKnown == null || candidate.getTime() > lastKnown.getTime())) {
                    lastKnown = candidate;
                }
            }
            locating = true;
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener);
            }
        } catch (SecurityException e) {
            CLog.e("LocationPicker", "location permission refused: " + e.getMessage());
            stopLocating();
            onLocateFailed();
            return;
        }
        if (lastKnown != null) {
            showLocation(lastKnown);
        }
    }

    private void stopLocating() {
        if (locating) {
            locationManager.removeUpdates(locationListener);
            locating = false;
        }
    }

    /**
     * A fresh fix from PickerLocationListener: it is kept and no more are asked for.
     */
    void onLocationChanged(Location fix) {
        stopLocating();
        showLocation(fix);
    }

    /**
     * Shows the coordinates, lets the user send them, and starts the address lookup, whose result
     * replaces the coordinates on screen.
     */
    private void showLocation(Location fix) {
        location = fix;
        address = null;
        dismissProgressDialog();
        positionView.setText(formatCoordinates(fix));
        sendButton.setEnabled(true);
        if (lookupTask != null) {
            lookupTask.cancel(false);
            lookupTask = null;
        }
        if (Geocoder.isPresent()) {
            lookupTask = new AddressLookupTask(this, fix);
            lookupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * From AddressLookupTask on the UI thread; a lookup for a position no longer shown is dropped.
     */
    void onAddressFound(Location fix, String found) {
        if (fix != location || found == null || isFinishing()) {
            return;
        }
        address = found;
        positionView.setText(found);
    }

    void onLocateFailed() {
        dismissProgressDialog();
        ToastUtil.show(this, StringResources.chat_error_unable_to_locate_your_position);
        finish();
    }

    /**
     * Returns the shown position to the chat.
     */
    void sendLocation() {
        if (location == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("latitude", location.getLatitude());
        data.putExtra("longitude", location.getLongitude());
        data.putExtra("address", address != null ? address : formatCoordinates(location));
        setResult(RESULT_OK, data);
        finish();
    }

    static String formatCoordinates(Location fix) {
        return String.format(Locale.US, "%.6f, %.6f", fix.getLatitude(), fix.getLongitude());
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        stopLocating();
        dismissProgressDialog();
        if (lookupTask != null) {
            lookupTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return getLoginClass();
    }

    protected abstract Class<? extends LoginActivity> getLoginClass();
}

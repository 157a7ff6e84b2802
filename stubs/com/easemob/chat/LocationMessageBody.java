/*
 * Stand-in for the Easemob IM SDK's LocationMessageBody (com.easemob.chat, not served by any registry): the place of
 * a LOCATION message, its address and coordinates, stored as {"type":"loc","addr","lat","lng"}.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMessageBody extends MessageBody {

    private final String address;
    private final double latitude;
    private final double longitude;

    public LocationMessageBody(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.LOCATION;
    }

    @Override
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "loc");
        json.put("addr", address);
        json.put("lat", latitude);
        json.put("lng", longitude);
        return json;
    }
}

/*
 * Holds one GPS fix made of latitude, longitude and altitude. The fields are filled either by the
 * setters or by decoding a MessagePack array in fromValue. toString prints all three, separated by
 * commas.
 */
package com.alvalin.protocal.model.gps;

import org.msgpack.value.Value;

public class GpsInfo {

    double latitude;
    double longitude;
    double altitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public boolean fromValue(Value value) {
        // Accepts only an array of at least two float elements whose third element, if present, is
        // also a float. For example, [1.5, 2.5] sets latitude 1.5 and longitude 2.5, leaves
        // altitude unchanged and returns true. Elements past the third are ignored. On any
        // mismatch, such as an integer element, it returns false and leaves every field untouched.
        if (value.isArrayValue() && value.asArrayValue().size() >= 2
                && value.asArrayValue().get(0).isFloatValue()
                && value.asArrayValue().get(1).isFloatValue()
                && (value.asArrayValue().size() == 2 || value.asArrayValue().get(2).isFloatValue())) {
            latitude = value.asArrayValue().get(0).asFloatValue().toDouble();
            longitude = value.asArrayValue().get(1).asFloatValue().toDouble();
            if (value.asArrayValue().size() > 2) {
                altitude = value.asArrayValue().get(2).asFloatValue().toDouble();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("latitude ").append(latitude).append(",");
        sb.append("longitude ").append(longitude).append(",");
        sb.append("altitude ").append(altitude);
        return sb.toString();
    }
}

/*
 * Carries one store contact record as strings and hands each back through a getter that returns
 * its field unchanged, with no formatting, defaults or null handling, so a field never filled
 * reads as null.
 */
package com.jalrabex.store.models;

/**
 * One store contact: address, phone numbers, GST number, timings and map location.
 */
public class ContactModel {
    /**
     * Package-private with no setters; getTimingText reads timing_text and is the only getter not
     * named after its field.
     */
    String cmp_name, address, area, city, state, pincode, mno1, mno2, mno3, wsp, land1, land2, land3, gst, timing_text, lat, lon, location;

    public String getCmp_name() {
        return cmp_name;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getMno1() {
        return mno1;
    }

    public String getMno2() {
        return mno2;
    }

    public String getMno3() {
        return mno3;
    }

    public String getWsp() {
        return wsp;
    }

    public String getLand1() {
        return land1;
    }

    public String getLand2() {
        return land2;
    }

    public String getLand3() {
        return land3;
    }

    public String getGst() {
        return gst;
    }

    public String getTimingText() {
        return timing_text;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLocation() {
        return location;
    }
}

// Stand-in for the legacy Play Services Places API (com.google.android.gms:play-services-places),
// which no Maven registry serves. A picked place, as PlacePicker.getPlace returns it.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    LatLng getLatLng();

    CharSequence getName();

    CharSequence getAddress();
}

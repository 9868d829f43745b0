// Stand-in for the legacy Play Services Places API (com.google.android.gms:play-services-places),
// which no Maven registry serves. Reads the place out of a place-picker result Intent.
// Result format of this stand-in (plain extras, not the Play Services wire format):
//   "selected_place_latlng"  - com.google.android.gms.maps.model.LatLng (Parcelable), required;
//   "selected_place_name"    - String, optional;
//   "selected_place_address" - String, optional.
// A result with resultCode RESULT_ERROR carries a com.google.android.gms.common.api.Status under
// "status", serialized with SafeParcelableSerializer as Play Services does.
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlacePicker {

    public static final int RESULT_ERROR = 2;

    public static final String EXTRA_PLACE_LATLNG = "selected_place_latlng";
    public static final String EXTRA_PLACE_NAME = "selected_place_name";
    public static final String EXTRA_PLACE_ADDRESS = "selected_place_address";

    private PlacePicker() {
    }

    /** The picked place in intent, or null when it holds none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null) {
            throw new NullPointerException("intent must not be null");
        }
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        final LatLng latLng = intent.getParcelableExtra(EXTRA_PLACE_LATLNG);
        if (latLng == null) {
            return null;
        }
        final String name = intent.getStringExtra(EXTRA_PLACE_NAME);
        final String address = intent.getStringExtra(EXTRA_PLACE_ADDRESS);
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }
        };
    }

    /** The error status of a RESULT_ERROR result, or null when it holds none. */
    public static Status getStatus(Context context, Intent intent) {
        if (intent == null) {
            throw new NullPointerException("intent must not be null");
        }
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        return SafeParcelableSerializer.deserializeFromIntentExtra(intent, "status", Status.CREATOR);
    }
}

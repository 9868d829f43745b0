package c.d.a.c.j.h;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import c.d.a.b.c.SafeParcelReader;

public final class b_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        LatLng latLng2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (fieldId != '\u0003') {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                latLng2 = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LatLngBounds(latLng, latLng2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}

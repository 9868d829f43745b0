package c.d.a.c.j.h;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import c.d.a.b.c.SafeParcelReader;

public final class c_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0;
        double readDouble = 0.0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();

            char fieldId = (char) readInt;
            if (fieldId == '\u0002') {
                SafeParcelReader.f0(parcel, readInt, 8);
                d = parcel.readDouble();
            } else if (fieldId != '\u0003') {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                SafeParcelReader.f0(parcel, readInt, 8);
                readDouble = parcel.readDouble();
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LatLng(d, readDouble);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}

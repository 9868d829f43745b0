package c.d.a.c.j.h;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import c.d.a.b.c.SafeParcelReader;

public final class a_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        LatLng latLng = null;
        float zoom = 0;
        float tilt = 0;
        float bearing = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();

            // The low 16 bits of the header hold the field id
            char fieldId = (char) readInt;
            if (fieldId != '\u0002') {
                switch (fieldId) {
                    case 3:
                        zoom = SafeParcelReader.readFloat(parcel, readInt);
                        break;
                    case 4:
                        tilt = SafeParcelReader.readFloat(parcel, readInt);
                        break;
                    case 5:
                        bearing = SafeParcelReader.readFloat(parcel, readInt);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                        break;
                }
            } else {
                latLng = SafeParcelReader.createParcelable(parcel, readInt, LatLng.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}

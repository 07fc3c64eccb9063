package parcel.field;

import android.os.Parcel;
import android.os.Parcelable;

import c2.f_2;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;

public final class FieldCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = f_2.X(parcel);
        String outputFieldName = null;
        String safeParcelFieldName = null;
        zaa converter = null;
        int versionCode = 0;
        int typeIn = 0;
        boolean typeInArray = false;
        int outputFieldId = 0;
        boolean safeParcelable = false;
        int convertedFieldId = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\b': {
                    safeParcelFieldName = f_2.o(parcel, header);
                    break;
                }
                case '\t': {
                    converter = (zaa) f_2.n(parcel, header, zaa.CREATOR);
                    break;
                }
                case '\u0002': {
                    typeIn = f_2.P(parcel, header);
                    break;
                }
                case '\u0007': {
                    convertedFieldId = f_2.P(parcel, header);
                    break;
                }
                case '\u0006': {
                    outputFieldName = f_2.o(parcel, header);
                    break;
                }
                case '\u0003': {
                    typeInArray = f_2.N(parcel, header);
                    break;
                }
                case '\u0005': {
                    safeParcelable = f_2.N(parcel, header);
                    break;
                }
                case '\u0004': {
                    outputFieldId = f_2.P(parcel, header);
                    break;
                }
                case '\u0001': {
                    versionCode = f_2.P(parcel, header);
                    break;
                }
                default: {
                    f_2.U(parcel, header);
                }
            }
        }
        f_2.v(parcel, end);
        return new FastJsonResponse$Field(versionCode, typeIn, typeInArray, outputFieldId, safeParcelable, outputFieldName, convertedFieldId, safeParcelFieldName, converter);
    }
    
    @Override
    public final Object[] newArray(int arraySize) {
        return new FastJsonResponse$Field[arraySize];
    }
}

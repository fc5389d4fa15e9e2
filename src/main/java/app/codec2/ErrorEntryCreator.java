package app.codec2;

import static vb.b_2.f;
import static vb.b_2.j;
import static vb.b_2.t;
import static vb.b_2.u;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorEntryCreator implements Parcelable.Creator<ErrorEntry> {


    @Override
    public final ErrorEntry createFromParcel(Parcel parcelIn) {
        int end = u(parcelIn);

        String app = null;
        String error = null;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the low 16 bits of header as the field tag: 2 is error, 3 is
            // app, anything else goes to t.
            switch (((char) header)) {
                case 2:
                    error = f(parcelIn, header);
                    break;
                case 3:
                    app = f(parcelIn, header);
                    break;
                default:
                    t(parcelIn, header);
                    break;
            }


        }

        j(parcelIn, end);

        // A field absent from the parcel stays null here.
        ErrorEntry data = new ErrorEntry(0);
        data.error = error;
        data.app = app;
        return data;
    }

    @Override
    public final ErrorEntry[] newArray(int size) {
        return new ErrorEntry[size];
    }
}

package app.codec2;

import static vb.b_2.f;
import static vb.b_2.j;
import static vb.b_2.q;
import static vb.b_2.t;
import static vb.b_2.u;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodeEntryCreator implements Parcelable.Creator<CodeEntry> {


    @Override
    public final CodeEntry createFromParcel(Parcel parcelIn) {
        int end = u(parcelIn);

        int code = 0;
        String error = null;
        while (parcelIn.dataPosition() < end) {
            int header = parcelIn.readInt();
            // The char cast keeps the low 16 bits of header as the field tag: 2 is code, 3 is
            // error, anything else goes to t.
            switch (((char) header)) {
                case 2:
                    code = q(parcelIn, header);
                    break;
                case 3:
                    error = f(parcelIn, header);
                    break;
                default:
                    t(parcelIn, header);
                    break;
            }


        }

        j(parcelIn, end);

        // A field absent from the parcel keeps its default here, code 0 and error null.
        CodeEntry data = new CodeEntry(0);
        data.code = code;
        data.app = error;
        return data;
    }

    @Override
    public final CodeEntry[] newArray(int size) {
        return new CodeEntry[size];
    }
}

/*
 * Two parcelable singleton results, DefaultResult and CompletedResult, that carry no data. Each
 * writes one marker int and reads it back only to advance the parcel, then returns its shared
 * INSTANCE, so an identity comparison against INSTANCE still holds after unparceling.
 */
package dordevik.args;

import android.os.Parcel;
import android.os.Parcelable;

public interface ResultArgs extends Parcelable {

    final class DefaultResult implements ResultArgs {

        /**
         * Returned by createFromParcel for every parcel, so each unparceled DefaultResult is this
         * same object.
         */
        public static final DefaultResult INSTANCE = new DefaultResult();

        public static final Parcelable.Creator<DefaultResult> CREATOR = new DefaultResultCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public final static class DefaultResultCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                // The int is read to keep the parcel position in step with writeToParcel; its
                // value is not checked.
                in.readInt();
                return DefaultResult.INSTANCE;
            }

            @Override
            public Object[] newArray(int size) {
                // Arrays are typed DefaultResult so Parcel can fill them with the singleton.
                return new DefaultResult[size];
            }
        }
    }

    final class CompletedResult implements ResultArgs {

        public static final CompletedResult INSTANCE = new CompletedResult();

        public static final Parcelable.Creator<CompletedResult> CREATOR = new CompletedResultCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(1);
        }

        public final static class CompletedResultCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                in.readInt();
                return CompletedResult.INSTANCE;
            }

            @Override
            public Object[] newArray(int size) {
                return new CompletedResult[size];
            }
        }
    }

    int NO_VALUE = 0;
}

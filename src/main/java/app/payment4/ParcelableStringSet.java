/*
 * Abstract Parcelable base that keeps the string key set it is given.
 */
package app.payment4;

import android.os.Parcelable;

import java.util.Set;

public abstract class ParcelableStringSet implements Parcelable {
    public final Set<String> keys;

    public ParcelableStringSet(Set keys) {
        this.keys = keys;
    }
}

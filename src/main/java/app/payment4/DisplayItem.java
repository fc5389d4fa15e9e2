/*
 * A copyable Parcelable item with a readable and settable display name.
 */
package app.payment4;

import android.os.Parcelable;

public interface DisplayItem extends Parcelable {

    DisplayItem copy();

    String getDisplayName();

    void setDisplayName(String str);
}

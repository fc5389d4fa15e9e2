/*
 * Click listener that keeps a country list, a dial code list and a phone kit captured at
 * construction. On each click it passes all three, plus the clicked view, to a static handler on
 * PhoneNumberKitV2.
 */
package app.phone.ui;

import android.view.View;

import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKitV2;

import java.util.ArrayList;
import java.util.List;

public final class PhoneNumberClickListener implements View.OnClickListener {

    // fields --------------------------------------------------------------------------------------

    public final List countries;
    public final List dialCodes;
    public final PhoneNumberKitV2 phoneKit;

    // constructors --------------------------------------------------------------------------------

    public PhoneNumberClickListener(final List countries, final ArrayList dialCodes, final PhoneNumberKitV2 phoneKit) {
        this.countries = countries;
        this.dialCodes = dialCodes;
        this.phoneKit = phoneKit;
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public void onClick(final View view) {
        // The listener keeps no state between clicks; each click forwards the same three
        // references.
        PhoneNumberKitV2.a(this.countries, this.dialCodes, this.phoneKit, view);
    }
}

/*
 * An immutable triple that bundles the form's field entries with a flag and the customer's save
 * choice, so they travel as one value.
 */
package forms;

import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.forms.FormFieldEntry;

import java.util.Map;

/**
 * Complete form values as CompleteFieldsFilter emits them: the entry of each field key, the flag
 * and the selection state it was combined with.
 */
public final class FieldValues
{
	/**
	 * Keyed by Stripe's IdentifierSpec. The map is kept by reference, so later changes to it show
	 * through.
	 */
	public final Map<IdentifierSpec, FormFieldEntry>   fieldValuePairs;
	public final boolean                                flag;
	/**
	 * Stripe's payment-sheet value for whether the customer asked for the payment method to be
	 * saved.
	 */
	public final PaymentSelection.CustomerRequestedSave state;
	
	public FieldValues(Map<IdentifierSpec, FormFieldEntry> fieldValuePairs, boolean flag, PaymentSelection.CustomerRequestedSave state)
	{
		this.fieldValuePairs = fieldValuePairs;
		this.flag            = flag;
		this.state           = state;
	}
}

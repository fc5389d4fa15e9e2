/*
 * Holds four flows and a placeholder map for a form; CompleteFieldsFilter reads its placeholders
 * when filling blank values.
 */
package forms;

import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.forms.FormFieldEntry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.Flow;

public final class FormFieldStore
{
	public kotlinx.coroutines.flow.Flow<Map<IdentifierSpec, FormFieldEntry>> fieldStates;
	public kotlinx.coroutines.flow.Flow<Set<IdentifierSpec>>         hiddenFields;
	public kotlinx.coroutines.flow.Flow<Boolean>           visibleFields;
	public kotlinx.coroutines.flow.Flow<PaymentSelection.CustomerRequestedSave>        selectionState;
	
	/**
	 * Final, unlike the flow fields, and passed in as a LinkedHashMap, so placeholders keep
	 * insertion order.
	 */
	public final Map<IdentifierSpec, String> placeholders;
	
	public FormFieldStore(
		Flow          fields,
		Flow          hidden,
		Flow          dep,
		Flow          selection,
		LinkedHashMap placeholders)
	{
		// Raw Flow arguments go unchecked into typed fields, so a wrong element type fails only
		// when a value is used.
		this.fieldStates = fields;
		this.hiddenFields = hidden;
		this.visibleFields = dep;
		this.selectionState = selection;
		this.placeholders = placeholders;
	}
}

/*
 * Coroutine body that combines field values, a set of excluded keys, a flag and a save choice into
 * one FieldValues, or null while the form is incomplete. invoke copies its four arguments into a
 * fresh instance and runs invokeSuspend directly. Excluded keys are dropped, and non-blank
 * placeholders from the form store fill missing or blank values. The result is returned only if
 * every remaining entry is complete.
 */
package forms;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.stripe.android.paymentsheet.model.PaymentSelection;
import com.stripe.android.uicore.elements.IdentifierSpec;
import com.stripe.android.uicore.forms.FormFieldEntry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(
	c = "com.stripe.android.paymentsheet.forms.CompleteFormFieldValueFilter$filterFlow$1",
	f = "CompleteFormFieldValueFilter.kt",
	l = {},
	m = "invokeSuspend")
public final class CompleteFieldsFilter extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object>
{
	@Override
	public final Object invoke(Object map, Object set, Object bool, Object state, Object continuation)
	{
		// Each call gets its own instance, so one call's copied arguments are never overwritten by
		// another.
		CompleteFieldsFilter filter = new CompleteFieldsFilter(
			this.form, ((Continuation) continuation));
		
		filter.values        = ((Map)        map);
		filter.excludedKeys  = ((Set)        set);
		filter.flag          = ((Boolean)    bool);
		filter.state         = ((PaymentSelection.CustomerRequestedSave) state);
		
		return filter.invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		
		Map        values        = this.values;
		Set        excludedKeys  = this.excludedKeys;
		boolean    flag          = this.flag;
		PaymentSelection.CustomerRequestedSave state         = this.state;
		
		// Placeholders come from the shared store, so every call sees the map the store currently
		// holds.
		Map<IdentifierSpec, String> placeholders = form.placeholders;
		
		Map filtered = new LinkedHashMap();
		for(Map.Entry entry : (Set<Map.Entry>) values.entrySet())
		{
			if(!excludedKeys.contains(entry.getKey()))
				filtered.put(entry.getKey(), entry.getValue());
		}
		
		// A placeholder key is inserted even if it was absent or excluded, because only the
		// filtered map is checked. For example, an entry with value " " and placeholder "x"
		// becomes a complete entry "x".
		Map map = new LinkedHashMap(filtered);
		for(Map.Entry<IdentifierSpec, String> placeholderEntry : placeholders.entrySet())
		{
			FormFieldEntry current = (FormFieldEntry) map.get(placeholderEntry.getKey());
			
			String placeholder = (current == null) ? (null) : (current.getValue());
			
			// A blank or missing value is replaced by a non-blank placeholder
			if(
				(placeholder == null || kotlin.text.StringsKt.isBlank(placeholder)) &&
				((placeholderEntry.getValue() != null) && !kotlin.text.StringsKt.isBlank(placeholderEntry.getValue())))
			{
				map.put(placeholderEntry.getKey(), new FormFieldEntry(placeholderEntry.getValue(), true));
			}
		}
		
		// Built before the completeness check; an empty map passes that check, since the loop
		// never sets all to false.
		FieldValues fieldValues = new FieldValues(map, flag, state);
		
		Iterator iter = map.values()
			.iterator();
		
		// The values are only returned when every entry has its flag set
		boolean all = true;
		while(iter.hasNext())
		{
			FormFieldEntry entry = (FormFieldEntry) iter.next();
			
			if(!entry.isComplete())
			{
				all = false;
				break;
			}
		}
		
		if(all)
			return fieldValues;
		
		// A null result marks this combination of inputs as not yet complete.
		return null;
	}
	
	public Set        excludedKeys;
	public boolean    flag;
	public Map        values;
	public PaymentSelection.CustomerRequestedSave state;
	
	public final FormFieldStore form;
	
	public CompleteFieldsFilter(FormFieldStore form, Continuation<? super CompleteFieldsFilter> continuation)
	{
		super(5, (Continuation) continuation);
		this.form = form;
	}
}

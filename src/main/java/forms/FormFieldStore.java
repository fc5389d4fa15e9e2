package forms;

import app.flow.f1_2;
import app.flow.i1_2;
import app.flow.m0_2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import jo.a1_2;

/**
 * Holds the placeholder text for each field key, read by CompleteFieldsFilter.
 */
public final class FormFieldStore
{
	public gs.g_2<Map<a1_2, mo.a_2>> fieldStates;
	public gs.g_2<Set<a1_2>>         hiddenFields;
	public gs.g_2<Boolean>           visibleFields;
	public gs.g_2<zm.b_2.a_2>        selectionState;
	
	public final Map<a1_2, String> placeholders;
	
	public FormFieldStore(
		m0_2          fields,
		f1_2          hidden,
		i1_2          dep,
		m0_2          selection,
		LinkedHashMap placeholders)
	{
		// Kept as passed, so later changes to the map are seen here.
		this.placeholders = placeholders;
	}
}

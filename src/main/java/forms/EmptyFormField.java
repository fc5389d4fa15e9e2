/*
 * Shared singleton element placed in many FieldStatePresets sets.
 */
package forms;

public final class EmptyFormField implements FormElement, FormFieldMarker
{
	public static final EmptyFormField instance = new EmptyFormField();
}

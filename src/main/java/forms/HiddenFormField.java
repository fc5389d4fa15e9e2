/*
 * Shared singleton element used in the first sets of presetI and presetL.
 */
package forms;

public final class HiddenFormField implements FormElement
{
	public static final HiddenFormField instance = new HiddenFormField();
}

/*
 * An immutable holder of one method's element requirements. The sets are stored as the references
 * given, not copied.
 */
package forms;

import java.util.Set;

/**
 * Element requirements of one payment method, as listed in FieldStatePresets: the FormElement
 * set, the FormFieldMarker set (null when none is given) and the flag (null when unset).
 */
public final class FieldState
{
	public final Set<? extends FormElement>     elements;
	public final Set<? extends FormFieldMarker> markers;
	/**
	 * Boolean rather than boolean, so null (unset) stays distinct from false.
	 */
	public final Boolean                        flag;
	
	public FieldState(Set<? extends FormElement> elements, Set<? extends FormFieldMarker> markers, Boolean flag)
	{
		this.elements = elements;
		this.markers  = markers;
		this.flag     = flag;
	}
}

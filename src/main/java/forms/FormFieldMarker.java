package forms;

/**
 * Second marker type for form elements, implemented by EmptyFormField. FieldState keeps the
 * elements of this type in its second set.
 */
public interface FormFieldMarker
{
	
}

/*
 * Empty marker interface implemented by EmptyFormField and HiddenFormField.
 */
package forms;

public interface FormElement
{
	
}

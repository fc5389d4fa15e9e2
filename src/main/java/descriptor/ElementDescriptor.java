package descriptor;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Describes a structured element: its name, kind, annotations and child elements.
 *
 * Child elements are addressed by index from `0` to `getCount() - 1`.
 */
public interface ElementDescriptor {
	/**
	 * Returns the name of this descriptor.
	 */
	public String getName();

	/**
	 * Whether this descriptor describes a nullable type.
	 */
	public boolean isNullable();

	/**
	 * Returns the number of child elements.
	 */
	public int getCount();

	/**
	 * Returns the name of the element at the specified [index].
	 */
	public String getElementName(int index);

	/**
	 * Finds an element by [name] and returns its index.
	 */
	public int getIndexOf(String name);

	/**
	 * Returns the kind of the element described by this descriptor.
	 */
	public SerialKind getKind();

	/**
	 * Returns the annotations of the element at the given [index].
	 */
	public List<Annotation> getElementAnnotations(int index);

	/**
	 * Returns the descriptor of the element at the given [index].
	 */
	public ElementDescriptor getElement(int index);

	/**
	 * Returns whether the element at the given [index] is optional.
	 */
	public boolean isOptionalAt(int index);

	/**
	 * Returns the list of annotations of this descriptor.
	 */
	public List<Annotation> getAnnotations();

	/**
	 * Returns whether this descriptor is inline.
	 */
	public boolean isInline();
}

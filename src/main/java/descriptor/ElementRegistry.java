/*
 * Collects named elements in registration order into parallel lists, where names, element
 * descriptors, annotation lists and optional flags share one index per element. register checks
 * nameSet before touching any list, so a rejected name leaves every list the same length.
 */
package descriptor;

import kotlin.collections.EmptyList;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects the names, descriptors, annotations and optional flags of registered elements.
 */
public final class ElementRegistry {
	public List<? extends Annotation> annotations;
	public final ArrayList names;
	/**
	 * Used only for the duplicate check; order is kept in names.
	 */
	public final HashSet nameSet;
	public final ArrayList elements;
	public final ArrayList values;
	public final ArrayList flags;
	public final String name;

	public ElementRegistry(String name) {
		super();
		this.name = name;
		this.annotations = EmptyList.INSTANCE;
		this.names = (ArrayList)(new ArrayList());
		this.nameSet = (HashSet)(new HashSet());
		this.elements = (ArrayList)(new ArrayList());
		this.values = (ArrayList)(new ArrayList());
		this.flags = (ArrayList)(new ArrayList());
	}

	public static void register(ElementRegistry registry, String name, ElementDescriptor elem) {
		EmptyList elementAnnotations = EmptyList.INSTANCE;
		// add returns false on a repeat, so registering "id" twice throws with the registry name
		// in the message.
		if (!registry.nameSet.add(name)) {
			String message = ("Element with name '" + name + "' is already registered in " + registry.name).toString();
			throw new IllegalArgumentException(message);
		} else {
			registry.names.add(name);
			registry.elements.add(elem);
			registry.values.add(elementAnnotations);
			// A new element starts non-optional with empty annotations.
			registry.flags.add(false);
		}
	}
}

/*
 * Exposes a descriptor's element names as an Iterable; each iterator() call starts a fresh
 * DescriptorIterator, so the names can be walked more than once.
 */
package descriptor;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class DescriptorIterable implements Iterable<String>, KMappedMarker {
	public final ElementDescriptor descriptor;

	public Iterator<String> iterator() {
		return (Iterator)(new DescriptorIterator(this.descriptor));
	}

	public DescriptorIterable(ElementDescriptor descriptor) {
		super();
		this.descriptor = descriptor;
	}
}

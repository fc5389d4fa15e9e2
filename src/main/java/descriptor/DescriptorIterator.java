/*
 * Walks a descriptor's element names in index order and refuses removal.
 */
package descriptor;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class DescriptorIterator implements Iterator, KMappedMarker {
	public int index;
	public final ElementDescriptor descriptor;

	public boolean hasNext() {
		return this.index > 0;
	}

	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	public Object next() {
		ElementDescriptor descriptor = this.descriptor;
		// index counts down from getCount(), so getCount() - index yields 0, 1, 2 in turn; with a
		// count of 3, index then reaches 0 and hasNext returns false.
		return descriptor.getElementName(descriptor.getCount() - this.index--);
	}

	public DescriptorIterator(ElementDescriptor descriptor) {
		super();
		this.descriptor = descriptor;
		this.index = descriptor.getCount();
	}
}

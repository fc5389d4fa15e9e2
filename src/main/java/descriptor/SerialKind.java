/*
 * Gives every kind a toString and a hashCode that both come from its class name.
 */
package descriptor;

/**
 * Base of the element kinds (primitive, container, nullability). A kind has no state: its name is
 * its class name, and the hash follows the name, so two instances of one kind are interchangeable
 * in maps even where INSTANCE is not used.
 */
public abstract class SerialKind {

	@Override
	public String toString() {
		// The simple name drops the package, so kinds that share a simple name print and hash the
		// same.
		String name = getClass().getSimpleName();
		return name != null ? name : "SerialKind";
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}

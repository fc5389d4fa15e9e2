/*
 * Two singleton kinds separating nullable from non-null types under one SerialKind branch.
 */
package descriptor;

public abstract class NullabilityKind extends SerialKind {
	public static final class NonNullKind extends NullabilityKind {
		public static final NullabilityKind.NonNullKind INSTANCE = new NullabilityKind.NonNullKind();
	}

	public static final class NullableKind extends NullabilityKind {
		public static final NullabilityKind.NullableKind INSTANCE = new NullabilityKind.NullableKind();
	}
}

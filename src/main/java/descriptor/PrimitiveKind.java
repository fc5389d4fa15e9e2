/*
 * Singleton kinds for boolean, double, float, char, long, int, short, byte and void values,
 * grouped under one abstract PrimitiveKind so a single instanceof check separates these from other
 * SerialKind branches. Each subclass holds only its static INSTANCE.
 */
package descriptor;

public abstract class PrimitiveKind extends SerialKind {
	public static final class BooleanKind extends PrimitiveKind {
		public static final PrimitiveKind.BooleanKind INSTANCE = new PrimitiveKind.BooleanKind();
	}

	public static final class DoubleKind extends PrimitiveKind {
		public static final PrimitiveKind.DoubleKind INSTANCE = new PrimitiveKind.DoubleKind();
	}

	public static final class FloatKind extends PrimitiveKind {
		public static final PrimitiveKind.FloatKind INSTANCE = new PrimitiveKind.FloatKind();
	}

	public static final class CharKind extends PrimitiveKind {
		public static final PrimitiveKind.CharKind INSTANCE = new PrimitiveKind.CharKind();
	}

	public static final class LongKind extends PrimitiveKind {
		public static final PrimitiveKind.LongKind INSTANCE = new PrimitiveKind.LongKind();
	}

	public static final class IntKind extends PrimitiveKind {
		public static final PrimitiveKind.IntKind INSTANCE = new PrimitiveKind.IntKind();
	}

	public static final class ShortKind extends PrimitiveKind {
		public static final PrimitiveKind.ShortKind INSTANCE = new PrimitiveKind.ShortKind();
	}

	public static final class ByteKind extends PrimitiveKind {
		public static final PrimitiveKind.ByteKind INSTANCE = new PrimitiveKind.ByteKind();
	}

	/**
	 * VoidKind sits among the primitive kinds, so a PrimitiveKind check matches it too.
	 */
	public static final class VoidKind extends PrimitiveKind {
		public static final PrimitiveKind.VoidKind INSTANCE = new PrimitiveKind.VoidKind();
	}
}

/*
 * Four singleton kinds for composite shapes, object, map, set and list, grouped under one abstract
 * SerialKind branch so a single instanceof check on ContainerKind matches any of them.
 */
package descriptor;

public abstract class ContainerKind extends SerialKind {
	public static final class ObjectKind extends ContainerKind {
		public static final ContainerKind.ObjectKind INSTANCE = new ContainerKind.ObjectKind();
	}

	public static final class MapKind extends ContainerKind {
		public static final ContainerKind.MapKind INSTANCE = new ContainerKind.MapKind();
	}

	public static final class SetKind extends ContainerKind {
		public static final ContainerKind.SetKind INSTANCE = new ContainerKind.SetKind();
	}

	public static final class ListKind extends ContainerKind {
		public static final ContainerKind.ListKind INSTANCE = new ContainerKind.ListKind();
	}
}

package app.ui.components;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The atomic reference and mutex keep concurrent drags from overwriting one snapshot.
 */
public final class DraggableStateHolder {

    public final AtomicReference<DraggableSnapshot> snapshotRef = new AtomicReference<>(null);
    public final ms.d_2 mutex = ms.f_2.a();

    public static final class DraggableSnapshot {
        public final m1.y0_2 lifecycleScope;
        public final ds.r1_2 anchors;
        public DraggableSnapshot(m1.y0_2 callback, ds.r1_2 anchorSnapshot) {
            super();
            this.lifecycleScope = callback;
            this.anchors = anchorSnapshot;
        }
    }

}

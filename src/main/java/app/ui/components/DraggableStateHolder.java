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
        public final kotlinx.coroutines.Job anchors;
        public DraggableSnapshot(m1.y0_2 callback, kotlinx.coroutines.Job anchorSnapshot) {
            super();
            this.lifecycleScope = callback;
            this.anchors = anchorSnapshot;
        }
    }

}

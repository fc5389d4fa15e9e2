/*
 * Holds an unlocked Mutex and an atomically replaceable snapshot, null at first, that pairs a
 * MutatePriority with a Job.
 */
package app.ui.components;

import java.util.concurrent.atomic.AtomicReference;

public final class DraggableStateHolder {

    public final AtomicReference<DraggableSnapshot> snapshotRef = new AtomicReference<>(null);
    public final kotlinx.coroutines.sync.Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);

    public static final class DraggableSnapshot {
        /**
         * Despite its name, this field holds the MutatePriority, and anchors holds the Job.
         */
        public final androidx.compose.foundation.MutatePriority lifecycleScope;
        public final kotlinx.coroutines.Job anchors;
        public DraggableSnapshot(androidx.compose.foundation.MutatePriority callback, kotlinx.coroutines.Job anchorSnapshot) {
            super();
            this.lifecycleScope = callback;
            this.anchors = anchorSnapshot;
        }
    }

}

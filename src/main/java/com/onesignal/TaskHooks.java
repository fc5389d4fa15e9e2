package com.onesignal;

/**
 * Hooks of queued background tasks. RecordBatchAction is declared a Task; the interface asks for
 * nothing beyond being one.
 */
public interface TaskHooks {

    interface Task {
    }
}

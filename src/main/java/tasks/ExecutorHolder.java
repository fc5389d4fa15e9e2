/*
 * Holds one shared direct executor; the class cannot be instantiated.
 */
package tasks;

/**
 * Shared executors of the task continuations.
 */
public final class ExecutorHolder {

    public static final DirectExecutor direct = new DirectExecutor();

    private ExecutorHolder() {
    }
}

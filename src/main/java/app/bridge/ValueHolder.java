/*
 * Groups the still-capture pipeline type. The private constructor stops anyone from creating a
 * ValueHolder.
 */
package app.bridge;

/**
 * Holder of the still-capture pipeline types.
 */
public final class ValueHolder {

    private ValueHolder() {
    }

    /**
     * One still-capture pipeline run; StillCaptureSubmitter only checks that it is there.
     */
    public static class Pipeline {
    }
}

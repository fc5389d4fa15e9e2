/*
 * Models the two button clicks a dialog can report, as the stateless singletons
 * PositiveButtonClick and NegativeButtonClick.
 */
package apierror.dialog;

public abstract interface DialogEvent {
    public final class PositiveButtonClick implements DialogEvent {
        public static final PositiveButtonClick INSTANCE = new PositiveButtonClick();

        /**
         * Every instance of the class is equal to every other, so an instance created apart from
         * INSTANCE still matches it.
         */
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof PositiveButtonClick);
        }

        /**
         * A constant hash keeps all equal instances in the same bucket, which is consistent with
         * equals.
         */
        public final int hashCode() {
            return -1534994972;
        }

        public final String toString() {
            return "PositiveButtonClick";
        }
    }

    public final class NegativeButtonClick implements DialogEvent {
        public static final NegativeButtonClick INSTANCE = new NegativeButtonClick();

        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof NegativeButtonClick);
        }

        public final int hashCode() {
            return -2030770648;
        }

        public final String toString() {
            return "NegativeButtonClick";
        }
    }
}

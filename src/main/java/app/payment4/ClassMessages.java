package app.payment4;

/**
 * Builds the messages that name a class between two parts of text (R8 outlined the
 * StringBuilder chain of Hilt's ViewModel factory errors into this helper).
 */
public final class ClassMessages {
    private ClassMessages() {
    }

    /** prefix + the class's name + suffix. */
    public static String format(Class<?> type, StringBuilder prefix, String suffix) {
        return prefix.append(type.getName()).append(suffix).toString();
    }
}

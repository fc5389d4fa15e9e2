/*
 * Builds an update-user action from a User and runs it only when ENABLED holds; runIfEnabled is
 * the single gate for every call.
 */
package app.support;

import tormevan.app.data.user.User;

public final class AnalyticsLogger {

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    public static final boolean ENABLED = !kotlin.text.StringsKt.isBlank("") && !kotlin.text.StringsKt.isBlank("");

    public static void runIfEnabled(kotlin.jvm.functions.Function0 action) {
        if (ENABLED) {
            action.invoke();
        }
    }

    public static void trackUser(User user) {
        // Passes e-mail, name and phone, and as the fourth argument the negation of
        // getAgreeMarketing().
        runIfEnabled(new IntercomUpdateUserAction(user.getEmail(), user.getName(), user.getPhone(), !user.getAgreeMarketing()));
    }
}

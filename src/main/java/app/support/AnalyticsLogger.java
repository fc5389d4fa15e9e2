package app.support;

import tormevan.app.data.user.User;

public final class AnalyticsLogger {

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * Both checks must pass, so tracking stays off if either configuration value is rejected.
     */
    public static final boolean ENABLED = !bs.o_2.q("") && !bs.o_2.q("");

    /**
     * The action is dropped silently when tracking is disabled.
     */
    public static void runIfEnabled(sr.a_2 action) {
        if (ENABLED) {
            action.invoke();
        }
    }

    public static void trackUser(User user) {
        // The last flag is the inverse of the user's marketing consent.
        runIfEnabled(new IntercomUpdateUserAction(user.email, user.name, user.phone, !user.agreeMarketing));
    }
}

package app.notification;

/**
 * API 23 to 28: the same operations as API 22.
 */
public class ViewAnimationsApi23 extends ViewAnimationsApi22 {
}

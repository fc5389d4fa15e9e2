/*
 * Abstract binder stub implementing ModelConnector, with constant NONE set to 0.
 */
package app.codec2;

public abstract class BaseRemoteService extends BinderStub implements ModelConnector {

    public static final int NONE;

    static {
        NONE = 0;
    }
}

package finance.connections;

/**
 * Holds one api reference, assigned once in the constructor.
 */
public final class ApiWrapper {
    public final hl.e_2 api;

    public ApiWrapper(hl.e_2 api) {
        this.api = api;
    }
}

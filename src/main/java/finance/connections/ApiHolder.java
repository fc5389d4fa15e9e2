package finance.connections;

/**
 * Holds one api reference, fixed at construction.
 */
public final class ApiHolder {
    public final hl.e_2 api;

    public ApiHolder(hl.e_2 api) {
        this.api = api;
    }
}

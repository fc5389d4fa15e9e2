package finance.connections;

/**
 * Holds one repository reference, fixed at construction.
 */
public final class RepositoryHolder {
    public final hl.g_2 repository;

    public RepositoryHolder(hl.g_2 repository) {
        this.repository = repository;
    }
}

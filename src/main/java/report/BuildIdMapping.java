/*
 * Immutable value of three strings whose equals and hashCode both use all three fields, so it
 * works as a map key or set element.
 */
package report;

/**
 * Build id of one native library for one CPU architecture.
 */
public final class BuildIdMapping {

    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BuildIdMapping)) {
            return false;
        }
        BuildIdMapping that = (BuildIdMapping) o;
        // The fields are dereferenced directly, so a null field makes equals throw
        // NullPointerException.
        return arch.equals(that.arch) && libraryName.equals(that.libraryName) && buildId.equals(that.buildId);
    }

    @Override
    public int hashCode() {
        // Each step XORs in the next field's hash and multiplies by 1000003, so the same strings
        // placed in different fields generally hash differently.
        return ((arch.hashCode() ^ 1000003) * 1000003 ^ libraryName.hashCode()) * 1000003 ^ buildId.hashCode();
    }

    @Override
    public String toString() {
        return "BuildIdMapping{arch=" + arch + ", libraryName=" + libraryName + ", buildId=" + buildId + "}";
    }
}

/*
 * Enum whose constants map to the fixed codes 0, 1 and 2, which getNumber returns for CodedEnum.
 */
package app.serial;

public enum PerformanceMode implements CodedEnum {
    UNKNOWN_PERFORMANCE(0),
    FAST(1),
    ACCURATE(2);
    
    public final int value;

    private PerformanceMode(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

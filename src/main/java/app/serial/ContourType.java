/*
 * Enum whose constants carry the fixed codes 0, 1 and 2, which getNumber returns to satisfy
 * CodedEnum.
 */
package app.serial;

public enum ContourType implements CodedEnum {
    UNKNOWN_CONTOURS(0),
    NO_CONTOURS(1),
    ALL_CONTOURS(2);
    
    public final int value;

    private ContourType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

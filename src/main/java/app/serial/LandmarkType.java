/*
 * Enum whose constants carry the fixed codes 0, 1 and 2, returned by getNumber for CodedEnum.
 */
package app.serial;

public enum LandmarkType implements CodedEnum {
    UNKNOWN_LANDMARKS(0),
    NO_LANDMARKS(1),
    ALL_LANDMARKS(2);
    
    public final int value;

    private LandmarkType(int i) {
        this.value = i;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}

/*
 * Enumerates three control flows, each paired with the upper-case string kept in value.
 */
package app.home.compose;

public enum ControlFlowType {
    SharingControlFlow("SHARING"),
    TaxiControlFlow("TAXI"),
    RentalControlFlow("RENTAL");

    public final String value;

    private ControlFlowType(final String value) {
        this.value = value;
    }
}

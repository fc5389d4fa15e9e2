/*
 * Lists the ride states, each paired with the uppercase string held in apiValue.
 */
package taxi;

public enum RideStatus {
    ScheduledRide("SCHEDULED_RIDE"),

    RideRequested("RIDE_REQUESTED"),

    RideCanceledByCustomerBeforeAccept("RIDE_CANCELED_BY_CUSTOMER_BEFORE_ACCEPT"),

    RideAccepted("RIDE_ACCEPTED"),

    RideCanceledByCustomerBeforeArrive("RIDE_CANCELED_BY_CUSTOMER_BEFORE_ARRIVE"),

    DriverArrived("DRIVER_ARRIVED"),

    RideStarted("RIDE_STARTED"),

    RideEnded("RIDE_ENDED"),
    ;

    /**
     * Fixed per constant when it is created; for example, RideEnded carries RIDE_ENDED.
     */
    public final String apiValue;

    RideStatus(String apiValue){
        this.apiValue = apiValue;
    }
}

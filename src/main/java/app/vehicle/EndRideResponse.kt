package app.vehicle

/** What ending a ride (or its location update) hands back: EndRide, or EndRideResponseError read from a 400 body. */
interface EndRideResponse

package app.vehicle

/** What starting a ride hands back: StartRideResponseSuccess, or StartRideResponseError read from a 400 body. */
interface StartRideResponse

package app.vehicle

/** What continuing a paused ride hands back: ContinueRideResponseSuccess, or ContinueRideResponseError read from a 400 body. */
interface ContinueRideResponse

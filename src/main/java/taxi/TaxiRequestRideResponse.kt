package taxi

/** What requesting a taxi hands back: TaxiRequestRideResponseSuccess, or TaxiRequestRideResponseError read from a 400 body. */
interface TaxiRequestRideResponse

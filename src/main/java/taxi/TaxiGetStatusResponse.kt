package taxi

/** What the taxi status call hands back: TaxiGetStatusResponseSuccess, or TaxiGetStatusResponseError read from a 400 body. */
interface TaxiGetStatusResponse

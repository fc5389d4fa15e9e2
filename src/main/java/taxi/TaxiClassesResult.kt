package taxi

/** What the taxi classes call hands back: TaxiClassesResponseSuccess, or TaxiClassesResponseError read from a 400 body. */
interface TaxiClassesResult

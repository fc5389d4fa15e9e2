package app.rent.repository

/** What booking a rental car hands back: BookVehicleResponseSuccess, or BookVehicleResponseError read from a 400 body. */
interface BookVehicleResponse

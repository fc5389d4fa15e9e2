package app.vehicle

/**
 * What powers the vehicle (`fuel_type`); the card shows a battery row for [ELECTRIC], a fuel row
 * for [GASOLINE] and none for [NONE]. Unknown names read as [ELECTRIC].
 */
enum class FuelType {
    ELECTRIC,
    GASOLINE,
    NONE,
}

package app.vehicle

/**
 * Layout of the vehicle card (`card_layout`). The Moshi set-up reads unknown names as [SIMPLE]
 * (AppComponent registers an enum adapter with that fallback).
 */
enum class CardLayout {
    SIMPLE,
}

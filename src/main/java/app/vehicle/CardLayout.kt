package app.vehicle

/**
 * Layout of the vehicle card (`card_layout`): [SIMPLE] (the name small over a large battery
 * figure) or [EXTENDED] (a larger name over the battery and ride info). The Moshi set-up reads unknown names as [SIMPLE]
 * (AppComponent registers an enum adapter with that fallback).
 */
enum class CardLayout {
    SIMPLE,
    EXTENDED,
}

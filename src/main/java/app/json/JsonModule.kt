/*
 * Builds a Moshi instance from a fixed set of adapters: the dialog-icon factory, three enum
 * adapters with fallbacks, and a polymorphic factory for SupportItem. The class holds no state,
 * and each call to provideMoshi builds a new instance with the same registrations.
 */
package app.json

import app.vehicle.CardLayout
import app.vehicle.FuelType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import core.network.interceptors.DialogIconAdapters
import support.SupportItem
import support.SupportScreenItemType
import support.UnknownSupportScreenItem
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem

/**
 * The app's one Moshi set-up (AppComponent, binding 10): the dialog-icon factory, enum adapters
 * that read unknown names as a default, and the support-screen items by their "type" label.
 */
class JsonModule {

    /**
     * Moshi asks added adapters in the order they were added, before its built-in ones. An enum
     * name that matches no constant decodes to the fallback; for example, a fuel type "HYDROGEN"
     * reads as ELECTRIC. A support item's subtype is picked by matching its "type" string against
     * each SupportScreenItemType code, and a type that matches none yields
     * UnknownSupportScreenItem.INSTANCE. Renaming a code therefore changes which JSON maps to
     * which subtype.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(DialogIconAdapters.factory)
        .add(CardLayout::class.java, EnumJsonAdapter.create(CardLayout::class.java).withUnknownFallback(CardLayout.SIMPLE))
        .add(FuelType::class.java, EnumJsonAdapter.create(FuelType::class.java).withUnknownFallback(FuelType.ELECTRIC))
        .add(
            SupportScreenItemType::class.java,
            EnumJsonAdapter.create(SupportScreenItemType::class.java).withUnknownFallback(SupportScreenItemType.Unknown),
        )
        .add(
            PolymorphicJsonAdapterFactory.of(SupportItem::class.java, "type")
                .withSubtype(TutorialSupportScreenItem::class.java, SupportScreenItemType.Tutorial.code)
                .withSubtype(WebSupportScreenItem::class.java, SupportScreenItemType.Web.code)
                .withSubtype(EmailSupportScreenItem::class.java, SupportScreenItemType.Email.code)
                .withSubtype(ChatSupportScreenItem::class.java, SupportScreenItemType.Chat.code)
                .withSubtype(CallSupportScreenItem::class.java, SupportScreenItemType.Call.code)
                .withDefaultValue(UnknownSupportScreenItem.INSTANCE),
        )
        .build()
}

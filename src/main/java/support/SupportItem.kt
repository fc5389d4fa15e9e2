package support

/**
 * One row of the support screen as the backend sends it: a [SupportScreenItem] of a known type, or
 * [UnknownSupportScreenItem] for a type this app version does not know (the Moshi set-up in
 * JsonModule falls back to it).
 */
interface SupportItem

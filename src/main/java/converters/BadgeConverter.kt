package converters

import com.squareup.moshi.Moshi

/** Room type converter of ZoneEntity: the DAO stores that column as JSON written with [moshi]. */
class BadgeConverter(@JvmField val moshi: Moshi)

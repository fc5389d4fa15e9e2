package converters

import com.squareup.moshi.Moshi

/** Room type converter of SupportScreenItemEntity.data: the DAO stores it as JSON written with [json]. */
class TypeDataConverter(@JvmField val json: Moshi)

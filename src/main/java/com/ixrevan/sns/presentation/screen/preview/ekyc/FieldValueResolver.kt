/*
 * Produces a display label for a kind (p1) and key (p2) within the section that path points to;
 * all three lookups run before any is checked.
 */
package com.ixrevan.sns.presentation.screen.preview.ekyc

import bs.s_2
import com.ixrevan.sns.core.common.Converters
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository

// Resolves a label: section item for fields, then field translation, then dynamic config string, then the key itself for fields.
internal class FieldValueResolver(private val path: String, private val viewModel: SNSEkycViewModel, private val translationKey: String, private val config: DynamicConfigRepository.Config) : Function2<String, String, String?> {
    override operator fun invoke(p1: String, p2: String): String? {
        // The section key comes from path via s_2.Q with '.' and then Converters.toSectionKey.
        val sectionKey = Converters.toSectionKey(s_2.Q(path, '.'))
        val identifier: String? = viewModel.applicantConfig()?.appConfig?.sections?.get(sectionKey)?.items?.get(p2)
        val translation: String? = viewModel.applicantConfig()?.appConfig?.translations?.get(translationKey)?.get(p2)
        // For example, p1 "field" and p2 "country" query "sns_data_field_country".
        val string: String? = config.getString(String.format("sns_data_%s_%s", p1, p2))
        // Section items and translations count only when p1 is "field"; for other kinds, only the
        // config string can supply a result.
        var str: String? = if (p1 == "field" && identifier != null) {
            identifier
        } else {
            null
        }
        if (str == null) {
            str = if (p1 == "field") {
                translation
            } else {
                null
            }
        }
        if (str != null) {
            return str
        }
        if (string != null) {
            return string
        }
        // For example, kind "field" with key "dob" found nowhere returns "dob", while any other
        // kind returns null.
        return if (p1 == "field") {
            p2
        } else {
            null
        }
    }
}

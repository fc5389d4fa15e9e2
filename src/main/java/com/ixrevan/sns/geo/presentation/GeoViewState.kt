/*
 * Lists the screen states the geolocation view model can publish, as a closed set of subclasses
 * that share a title, a subtitle and two button labels. IdleState and EmptyState carry no text,
 * because the base class defaults every field to null. The icon variants add an image name, and
 * two of them add a hint. FormState carries form items, and ResultState holds an applicant result.
 * Because the class is sealed, a when over these states can be exhaustive.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.form.model.FormItem

internal sealed class GeoViewState(
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val primaryButton: CharSequence? = null,
    val secondaryButton: CharSequence? = null,
): SNSViewModel.SNSViewModelState {

    object IdleState : GeoViewState()

    /**
     * icon is an image name string, for example SNSCommonIcons.LOCATION_OFF.imageName.
     */
    class IconState(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?,
    ) : GeoViewState(title, subtitle, primaryButton, secondaryButton)

    class IconHintState(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        val hint: CharSequence?,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?,
    ) : GeoViewState(title, subtitle, primaryButton, secondaryButton)

    /**
     * Has the same fields as IconHintState, so only its class tells the two apart.
     */
    class IconHintAltState(
        title: CharSequence?,
        subtitle: CharSequence?,
        val icon: String,
        val hint: CharSequence?,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?,
    ) : GeoViewState(title, subtitle, primaryButton, secondaryButton)

    object EmptyState : GeoViewState()

    /**
     * currentCountry and appConfig are private, so outside code reads only formItems and the
     * shared labels.
     */
    class FormState(
        title: CharSequence?,
        subtitle: CharSequence?,
        val formItems: List<FormItem>,
        private val currentCountry: String,
        private val appConfig: AppConfig,

        primaryButton: CharSequence?,
        secondaryButton: CharSequence?,
    ) : GeoViewState(title, subtitle, primaryButton, secondaryButton)

    /**
     * result is private and is not exposed through any shown member.
     */
    class ResultState(
        title: CharSequence?,
        subtitle: CharSequence?,
        private val result: Applicant.Result,
        primaryButton: CharSequence?,
        secondaryButton: CharSequence?,
    ) : GeoViewState(title, subtitle, primaryButton, secondaryButton)
}

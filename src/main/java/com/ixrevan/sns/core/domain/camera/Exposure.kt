/*
 * Carries a current value with its min and max bounds, each defaulting to zero.
 */
package com.ixrevan.sns.core.domain.camera

internal data class Exposure(
                val current: Float = 0f,
                val min: Float = 0f,
                val max: Float = 0f
)

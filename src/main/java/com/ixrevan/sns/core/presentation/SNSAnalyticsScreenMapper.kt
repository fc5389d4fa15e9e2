package com.ixrevan.sns.core.presentation

import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.analytics.Screen

/**
 * Class for mapping a Fragment to a corresponding Screen.
 */
object SNSAnalyticsScreenMapper {

    private val fragmentMappings = mutableListOf<(Fragment) -> Screen?>()

    /**
     * adds mapping to this mapper.
     * @param mapping the mapping is a function whose parameter is a Fragment instance and return value is Screen. If returns null then the mapper tries to find a next suitable mapping.
     */
    fun addMapping(mapping: (Fragment) -> Screen?) {
        // Mappings are tried in the order they were added, so an earlier mapping wins over a later
        // one for the same fragment.
        fragmentMappings.add(mapping)
    }

    /**
     * gets a corresponding screen for a specific fragment using the fragment mappings.
     * @param fragment the fragment to get the screen for.
     * @return Screen or Screen.Other if the fragment doesn't have a screen corresponding to it.
     */
    fun getScreenByFragment(fragment: Fragment): Screen {
        // The matching mapping runs twice, once to test and once to return, so a mapping must
        // return the same result on both calls.
        return fragmentMappings.firstOrNull { it.invoke(fragment) != null }?.invoke(fragment) ?: Screen.Other
    }
}

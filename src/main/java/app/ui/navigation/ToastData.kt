/*
 * Holds one toast's text and duration; the duration defaults to Toast.LENGTH_SHORT.
 */
package app.ui.navigation

import android.widget.Toast

data class ToastData(val message: String, val duration: Int = Toast.LENGTH_SHORT)

package app.ui.common

import q2.a_2

/**
 * The false argument and the fixed number are passed to a_2 unchanged.
 */
val composableContent = a_2(1335688629, ScreenContentLambda, false)

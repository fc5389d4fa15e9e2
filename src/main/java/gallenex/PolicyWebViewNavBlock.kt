package gallenex

import androidx.navigation.NavOptionsBuilder

// Opens the web view once and drops the legal docs screen from the back stack.
internal val PolicyWebViewNavOptions: NavOptionsBuilder.() -> Unit = {
    launchSingleTop = true
    popUpTo("galleNexRoute", PopUpInclusiveBlock)
}

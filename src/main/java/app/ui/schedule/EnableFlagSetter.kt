package app.ui.schedule

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
	override fun invoke(builder: NavOptionsBuilder) {
		// Any builder passed through here comes out with launchSingleTop set to true, whatever it was
		// before.
		builder.launchSingleTop = true
	}
}

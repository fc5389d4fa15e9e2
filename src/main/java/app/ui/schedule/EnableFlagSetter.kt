package app.ui.schedule

import navigation.NavigationOptionsBuilder

object EnableFlagSetter : (NavigationOptionsBuilder) -> Unit {
	override fun invoke(builder: NavigationOptionsBuilder) {
		// Any builder passed through here comes out with isEnabled set to true, whatever it was
		// before.
		builder.isEnabled = true
	}
}

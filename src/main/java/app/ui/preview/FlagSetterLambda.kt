package app.ui.preview

import androidx.navigation.NavOptionsBuilder

/**
 * Stateless singleton that sets options.launchSingleTop to true, so one instance can be shared.
 */
public object FlagSetterLambda : Function1<NavOptionsBuilder, Unit> {
  public override fun invoke(options: NavOptionsBuilder) {
    options.launchSingleTop = true
  }
}

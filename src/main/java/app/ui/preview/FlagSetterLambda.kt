package app.ui.preview

import p6.n0_2

/**
 * Stateless singleton that sets options.b to true, so one instance can be shared.
 */
public object FlagSetterLambda : Function1<n0_2, Unit> {
  public override fun invoke(options: n0_2) {
    options.b = true
  }
}

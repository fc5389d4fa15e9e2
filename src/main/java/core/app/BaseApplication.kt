package core.app

import android.app.Application

/**
 * The application base of the app's modules: RiderApplicationBase (the Hilt application that owns
 * the singleton component) extends it.
 */
abstract class BaseApplication : Application()

package app.flags

/** The app's feature switches (AppComponent, binding 13); this build has none turned on or off. */
class FeatureFlags

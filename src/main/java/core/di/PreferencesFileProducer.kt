/*
 * A () -> File producer for the preferences DataStore that resolves a fixed name against the
 * context.
 */
package core.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** Names the file of the app's preferences DataStore (AppComponent, binding 4). */
class PreferencesFileProducer(private val context: Context) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(NAME)

    companion object {
        // Renaming this moves the store to a new file, so preferences saved under the old name
        // would no longer be read.
        const val NAME = "rider_preferences"
    }
}

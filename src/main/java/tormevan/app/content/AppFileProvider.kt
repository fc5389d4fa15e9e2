/*
 * Subclass of FileProvider that adds nothing, so it behaves exactly like FileProvider.
 */
package tormevan.app.content

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()

package tormevan.app.ui.screens.home.taxi

class SizeChangedHandler(
    private val mapController: zc.MarkerWrapper?
) : (zc.BitmapDescriptorWrapper, android.util.Size) -> Unit {
    /**
     * Size is unused; the icon is replaced only on a marker that already has one, and a null
     * marker is ignored.
     */
    override fun invoke(descriptor: zc.BitmapDescriptorWrapper, size: android.util.Size) {
        mapController?.run {
            if (icon() != null) {
                setIcon(descriptor)
                setVisible(true)
            }
        }
    }
}

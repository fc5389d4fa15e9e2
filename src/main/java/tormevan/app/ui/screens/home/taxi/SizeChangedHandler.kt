package tormevan.app.ui.screens.home.taxi

class SizeChangedHandler(
    private val mapController: com.google.android.gms.maps.model.Marker?
) : (com.google.android.gms.maps.model.BitmapDescriptor?, android.util.Size?) -> Unit {
    /**
     * Size is unused; the icon is set, and the marker shown, only when one was loaded, and a null
     * marker is ignored.
     */
    override fun invoke(descriptor: com.google.android.gms.maps.model.BitmapDescriptor?, size: android.util.Size?) {
        mapController?.run {
            if (descriptor != null) {
                setIcon(descriptor)
                setVisible(true)
            }
        }
    }
}

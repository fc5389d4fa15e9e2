/*
 * Robolectric shadows route each Maps call made on a GoogleMap to the StandInMap that its
 * ShadowGoogleMap owns. Markers, polygons, circles and lines are real Maps objects built over
 * proxy delegates, and their shadows hold the values that are set on them. Camera updates and
 * icons are real objects that are registered in weak maps, so a later move or draw can look up
 * what each one stands for. The fragment's view sizes the map's projection and redraws through
 * onChange whenever something on the map changes.
 */
package standin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Proxy
import java.util.WeakHashMap
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow

/*
 * Stands in for the Google Maps renderer that the Google Play services host app provides (it is not
 * installed under Robolectric: SupportMapFragment would show its "trouble with Google Play services"
 * text and never hand out a map). The Maps library stays; these Robolectric shadows answer at its
 * public API, where it would call into Play services:
 *  - SupportMapFragment hands out one GoogleMap per fragment (getMapAsync) and shows a plain view
 *    that draws what the map holds (polygons, circles, lines, markers) over a grey ground and hands
 *    taps on it to the map's marker-click or map-click listener.
 *  - GoogleMap keeps the markers, polygons, circles and lines the code adds, the camera its moves
 *    leave (each move recorded), its padding and listeners; moves end at once and tell the
 *    camera-idle listener, as a finished move does. Projection and visible region follow the camera
 *    (Web Mercator over the view's size).
 *  - Marker, Polygon, Circle and Polyline keep what is set on them.
 *  - CameraUpdateFactory and BitmapDescriptorFactory build updates and icons the map can read back.
 * A run reads it all back through [StandInMaps]. Used with
 * `@Config(shadows = [...], instrumentedPackages = ["com.google.android.gms.maps"])`.
 */

/** The maps the stand-in handed out, and the readers of what the code put on them. */
object StandInMaps {
    /** Every map handed out (one per map fragment), oldest first. */
    val maps = mutableListOf<StandInMap>()

    /** What a camera update asks for, by update. */
    internal val updates = WeakHashMap<CameraUpdate, CameraMove>()

    /** What an icon is, by icon. */
    internal val icons = WeakHashMap<BitmapDescriptor, Icon>()

    /** The newest map, if one was handed out. */
    val last: StandInMap? get() = maps.lastOrNull()

    fun of(map: GoogleMap): StandInMap = Shadow.extract<ShadowGoogleMap>(map).state

    fun marker(marker: Marker): ShadowMarker = Shadow.extract(marker)

    fun polygon(polygon: Polygon): ShadowPolygon = Shadow.extract(polygon)

    /** Forgets the maps handed out (icons stay known: the app caches its marker icons across runs). */
    fun reset() {
        maps.clear()
        updates.clear()
    }

    /** An instance of a Maps class whose delegate (the Play services side) is an inert stand-in. */
    internal fun <T> withInertDelegate(type: Class<T>): T {
        val constructor = type.declaredConstructors.first { it.parameterTypes.size == 1 && it.parameterTypes[0].isInterface }
        constructor.isAccessible = true
        val delegateType = constructor.parameterTypes[0]
        val delegate = Proxy.newProxyInstance(delegateType.classLoader, arrayOf(delegateType)) { _, method, _ ->
            if (method.name == "asBinder") null else throw UnsupportedOperationException("The stand-in map does not answer ${type.simpleName}'s ${method.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(delegate) as T
    }

    /** An instance of a Maps class over a stand-in delegate that answers through [answer]. */
    internal fun <T> withDelegate(type: Class<T>, answer: (name: String, args: Array<out Any?>) -> Any?): T {
        val constructor = type.declaredConstructors.first { it.parameterTypes.size == 1 && it.parameterTypes[0].isInterface }
        constructor.isAccessible = true
        val delegateType = constructor.parameterTypes[0]
        val delegate = Proxy.newProxyInstance(delegateType.classLoader, arrayOf(delegateType)) { _, method, args ->
            if (method.name == "asBinder") null else answer(method.name, args ?: emptyArray())
        }
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(delegate) as T
    }
}

/** A camera update: where it moves the camera, given the map it is applied to. */
class CameraMove(val describe: String, val apply: (StandInMap) -> CameraPosition)

/** An icon: a bitmap, a drawable resource, or the default pin in a hue. */
class Icon(val bitmap: Bitmap? = null, val resource: Int? = null, val hue: Float? = null)

/** One map: what the code put on it and where its camera is. */
class StandInMap {
    val markers = mutableListOf<Marker>()
    val polygons = mutableListOf<Polygon>()
    val circles = mutableListOf<Circle>()
    val polylines = mutableListOf<Polyline>()

    var camera: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

    /** Each camera position a move left, oldest first (with what the update asked for). */
    val cameraMoves = mutableListOf<Pair<String, CameraPosition>>()

    /** left, top, right, bottom in pixels. */
    var padding = intArrayOf(0, 0, 0, 0)

    /** The view's size in pixels and its density (set by the map's view once laid out). */
    @JvmField var width = 320
    var height = 470
    var density = 1f

    var mapClickListener: GoogleMap.OnMapClickListener? = null
    var markerClickListener: GoogleMap.OnMarkerClickListener? = null
    var cameraIdleListener: GoogleMap.OnCameraIdleListener? = null
    var cameraMoveStartedListener: GoogleMap.OnCameraMoveStartedListener? = null
    var cameraMoveListener: GoogleMap.OnCameraMoveListener? = null
    val uiSettings = mutableMapOf<String, Boolean>()
    var buildingsEnabled = true
    var myLocationEnabled = false

    /** Called when something on the map changed (the map's view draws again). */
    var onChange: (() -> Unit)? = null

    fun changed() {
        onChange?.invoke()
    }

    /** The markers on the map that are shown. */
    fun visibleMarkers(): List<Marker> = markers.filter { StandInMaps.marker(it).visible }

    /** A tap on [marker], as the map passes it to the code's marker listener; true when the code consumed it. */
    fun tap(marker: Marker): Boolean = markerClickListener?.onMarkerClick(marker) ?: false

    /** A tap on the map away from any marker. */
    fun tap(position: LatLng) {
        mapClickListener?.onMapClick(position)
    }

    fun move(describe: String, update: CameraUpdate) {
        val move = StandInMaps.updates[update] ?: throw IllegalArgumentException("Not a stand-in camera update: $update")
        cameraMoveStartedListener?.onCameraMoveStarted(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        camera = move.apply(this)
        cameraMoves += "$describe ${move.describe}" to camera
        cameraMoveListener?.onCameraMove()
        changed()
        // A finished move tells the idle listener, after the code that moved has run.
        Handler(Looper.getMainLooper()).post { cameraIdleListener?.onCameraIdle() }
    }

    // ---- projection: Web Mercator at the camera's zoom, the target at the padded view's centre

    private fun worldSize(zoom: Float): Double = 256.0 * density * 2.0.pow(zoom.toDouble())

    private fun worldX(lng: Double, zoom: Float) = (lng + 180.0) / 360.0 * worldSize(zoom)

    private fun worldY(lat: Double, zoom: Float): Double {
        val s = sin(Math.toRadians(lat.coerceIn(-85.0, 85.0)))
        return (0.5 - ln((1 + s) / (1 - s)) / (4 * PI)) * worldSize(zoom)
    }

    private fun centreX() = padding[0] + (width - padding[0] - padding[2]) / 2.0
    private fun centreY() = padding[1] + (height - padding[1] - padding[3]) / 2.0

    fun toScreen(position: LatLng): Point {
        val zoom = camera.zoom
        val x = worldX(position.longitude, zoom) - worldX(camera.target.longitude, zoom) + centreX()
        val y = worldY(position.latitude, zoom) - worldY(camera.target.latitude, zoom) + centreY()
        return Point(x.toInt(), y.toInt())
    }

    fun fromScreen(point: Point): LatLng {
        val zoom = camera.zoom
        val x = point.x - centreX() + worldX(camera.target.longitude, zoom)
        val y = point.y - centreY() + worldY(camera.target.latitude, zoom)
        val lng = x / worldSize(zoom) * 360.0 - 180.0
        val n = PI - 2.0 * PI * y / worldSize(zoom)
        val lat = Math.toDegrees(atan(0.5 * (exp(n) - exp(-n))))
        return LatLng(lat, lng)
    }

    fun visibleRegion(): VisibleRegion {
        val nearLeft = fromScreen(Point(0, height))
        val nearRight = fromScreen(Point(width, height))
        val farLeft = fromScreen(Point(0, 0))
        val farRight = fromScreen(Point(width, 0))
        return VisibleRegion(nearLeft, nearRight, farLeft, farRight, LatLngBounds(nearLeft, farRight))
    }

    /** The zoom at which [bounds] fills the view less [inset] pixels on each side (at most 21). */
    fun zoomToFit(bounds: LatLngBounds, inset: Int): Float {
        val spanX = (worldX(bounds.northeast.longitude, 0f) - worldX(bounds.southwest.longitude, 0f)).coerceAtLeast(1e-9)
        val spanY = (worldY(bounds.southwest.latitude, 0f) - worldY(bounds.northeast.latitude, 0f)).coerceAtLeast(1e-9)
        val availableX = (width - padding[0] - padding[2] - 2 * inset).coerceAtLeast(1)
        val availableY = (height - padding[1] - padding[3] - 2 * inset).coerceAtLeast(1)
        return min(log2(availableX / spanX), log2(availableY / spanY)).toFloat().coerceIn(2f, 21f)
    }
}

@Implements(SupportMapFragment::class)
class ShadowSupportMapFragment {
    private var map: GoogleMap? = null

    private fun map(): GoogleMap = map ?: GoogleMapStandIn.newMap().also { map = it }

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = map()
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StandInMapView(inflater.context, StandInMaps.of(map()))
}

internal object GoogleMapStandIn {
    fun newMap(): GoogleMap {
        val map = StandInMaps.withInertDelegate(GoogleMap::class.java)
        StandInMaps.maps += StandInMaps.of(map)
        return map
    }
}

@Implements(GoogleMap::class)
class ShadowGoogleMap {
    val state = StandInMap()
    private var uiSettings: UiSettings? = null

    @Implementation
    fun addMarker(options: MarkerOptions): Marker {
        val marker = StandInMaps.withInertDelegate(Marker::class.java)
        StandInMaps.marker(marker).init(options, state, marker)
        state.markers += marker
        state.changed()
        return marker
    }

    @Implementation
    fun addPolygon(options: PolygonOptions): Polygon {
        val polygon = StandInMaps.withInertDelegate(Polygon::class.java)
        StandInMaps.polygon(polygon).init(options, state, polygon)
        state.polygons += polygon
        state.changed()
        return polygon
    }

    @Implementation
    fun addCircle(options: CircleOptions): Circle {
        val circle = StandInMaps.withInertDelegate(Circle::class.java)
        Shadow.extract<ShadowCircle>(circle).init(options, state, circle)
        state.circles += circle
        state.changed()
        return circle
    }

    @Implementation
    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = StandInMaps.withInertDelegate(Polyline::class.java)
        Shadow.extract<ShadowPolyline>(polyline).init(options, state, polyline)
        state.polylines += polyline
        state.changed()
        return polyline
    }

    @Implementation
    fun clear() {
        state.markers.clear()
        state.polygons.clear()
        state.circles.clear()
        state.polylines.clear()
        state.changed()
    }

    @Implementation
    fun moveCamera(update: CameraUpdate) = state.move("move", update)

    @Implementation
    fun animateCamera(update: CameraUpdate) = state.move("animate", update)

    @Implementation
    fun animateCamera(update: CameraUpdate, callback: GoogleMap.CancelableCallback?) {
        // The callback's onFinish runs synchronously, before the idle listener's post, and
        // onCancel is never called. The real map calls onFinish only when the animation completes.
        state.move("animate", update)
        callback?.onFinish()
    }

    @Implementation
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: GoogleMap.CancelableCallback?) {
        // durationMs is ignored, so the move ends at once, as every move here does.
        state.move("animate", update)
        callback?.onFinish()
    }

    @Implementation
    fun stopAnimation() {}

    @Implementation
    fun getCameraPosition(): CameraPosition = state.camera

    /**
     * The projection uses only target and zoom. Tilt and bearing are ignored, unlike the real
     * Projection, which accounts for both in screen locations and in the visible region's corners.
     */
    @Implementation
    fun getProjection(): Projection = StandInMaps.withDelegate(Projection::class.java) { name, args ->
        when (name) {
            "toScreenLocation", "toScreenLocationWithAltitude" -> ObjectWrapper.wrap(state.toScreen(args[0] as LatLng))
            "fromScreenLocation" -> state.fromScreen(ObjectWrapper.unwrap(args[0] as com.google.android.gms.dynamic.IObjectWrapper) as Point)
            "getVisibleRegion" -> state.visibleRegion()
            else -> throw UnsupportedOperationException("The stand-in projection does not answer $name")
        }
    }

    @Implementation
    fun getUiSettings(): UiSettings = uiSettings ?: StandInMaps.withDelegate(UiSettings::class.java) { name, args ->
        when {
            // Each setter is stored under its own name. As a result, setAllGesturesEnabled does
            // not change the individual gesture flags as the real UiSettings does. Any flag never
            // set reads true, although the real isZoomControlsEnabled starts false.
            name.startsWith("set") -> { state.uiSettings[name.removePrefix("set")] = args[0] as Boolean; null }
            name.startsWith("is") -> state.uiSettings[name.removePrefix("is")] ?: true
            else -> null
        }
    }.also { uiSettings = it }

    @Implementation
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        state.padding = intArrayOf(left, top, right, bottom)
        state.changed()
    }

    @Implementation
    fun setBuildingsEnabled(enabled: Boolean) {
        state.buildingsEnabled = enabled
    }

    @Implementation
    fun isBuildingsEnabled(): Boolean = state.buildingsEnabled

    @Implementation
    fun setMyLocationEnabled(enabled: Boolean) {
        state.myLocationEnabled = enabled
    }

    @Implementation
    fun isMyLocationEnabled(): Boolean = state.myLocationEnabled

    @Implementation
    fun setIndoorEnabled(enabled: Boolean): Boolean = false

    @Implementation
    fun setTrafficEnabled(enabled: Boolean) {}

    /**
     * The type is dropped and getMapType always answers MAP_TYPE_NORMAL, whereas the real map
     * returns the type last set.
     */
    @Implementation
    fun setMapType(type: Int) {}

    @Implementation
    fun getMapType(): Int = GoogleMap.MAP_TYPE_NORMAL

    /**
     * Always true without reading the style, whereas the real map returns false when the style has
     * problems parsing.
     */
    @Implementation
    fun setMapStyle(style: MapStyleOptions?): Boolean = true

    @Implementation
    fun setContentDescription(description: String?) {}

    /**
     * Zoom preferences are ignored here, so zoomTo, zoomBy and newLatLngZoom can leave the camera
     * at any zoom. The real map clamps the camera to the preferred range.
     */
    @Implementation
    fun setMinZoomPreference(zoom: Float) {}

    @Implementation
    fun setMaxZoomPreference(zoom: Float) {}

    @Implementation
    fun resetMinMaxZoomPreference() {}

    /**
     * A fixed level. The real maximum depends on the map type and the camera's location.
     */
    @Implementation
    fun getMaxZoomLevel(): Float = 21f

    @Implementation
    fun getMinZoomLevel(): Float = 2f

    @Implementation
    fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener?) {
        state.mapClickListener = listener
    }

    @Implementation
    fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) {
        state.markerClickListener = listener
    }

    @Implementation
    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) {
        state.cameraIdleListener = listener
    }

    @Implementation
    fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) {
        state.cameraMoveStartedListener = listener
    }

    @Implementation
    fun setOnCameraMoveListener(listener: GoogleMap.OnCameraMoveListener?) {
        state.cameraMoveListener = listener
    }

    @Implementation
    fun setOnCameraMoveCanceledListener(listener: GoogleMap.OnCameraMoveCanceledListener?) {}

    /**
     * onMapLoaded is posted for the next main-looper turn without waiting for anything to render.
     * The real map calls it once the map has finished rendering.
     */
    @Implementation
    fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) {
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onMapLoaded() }
    }

    /**
     * This listener and the polygon, polyline and circle click listeners below are dropped, so
     * they are never called. The real map calls the click listeners when a clickable shape is
     * tapped.
     */
    @Implementation
    fun setOnMapLongClickListener(listener: GoogleMap.OnMapLongClickListener?) {}

    @Implementation
    fun setOnPolygonClickListener(listener: GoogleMap.OnPolygonClickListener?) {}

    @Implementation
    fun setOnPolylineClickListener(listener: GoogleMap.OnPolylineClickListener?) {}

    @Implementation
    fun setOnCircleClickListener(listener: GoogleMap.OnCircleClickListener?) {}

    /**
     * The adapter is dropped, and no info window is ever built or shown.
     */
    @Implementation
    fun setInfoWindowAdapter(adapter: GoogleMap.InfoWindowAdapter?) {}

    @Implementation
    fun setOnInfoWindowClickListener(listener: GoogleMap.OnInfoWindowClickListener?) {}
}

/** A map object's common state: shown, on the map, its tag and z-index, its id. */
abstract class ShadowMapObject {
    @JvmField var removed = false
    @JvmField var visible = true
    @JvmField var tag: Any? = null
    @JvmField var zIndex = 0f
    @JvmField var clickable = false
    @JvmField var id = ""
    @JvmField internal var map: StandInMap? = null
    @JvmField internal var self: Any? = null

    protected fun changed() {
        map?.changed()
    }

    companion object {
        private var nextId = 0
        internal fun newId(kind: String) = "$kind${nextId++}"
    }
}

@Implements(Marker::class)
class ShadowMarker : ShadowMapObject() {
    @JvmField var position = LatLng(0.0, 0.0)
    @JvmField var icon: BitmapDescriptor? = null
    @JvmField var title: String? = null
    @JvmField var snippet: String? = null
    @JvmField var rotation = 0f
    @JvmField var alpha = 1f
    @JvmField var flat = false
    @JvmField var draggable = false
    @JvmField var anchorU = 0.5f
    @JvmField var anchorV = 1f

    internal fun init(options: MarkerOptions, map: StandInMap, marker: Marker) {
        this.map = map
        self = marker
        id = newId("m")
        position = options.position
        icon = options.icon
        title = options.title
        snippet = options.snippet
        rotation = options.rotation
        alpha = options.alpha
        flat = options.isFlat
        draggable = options.isDraggable
        visible = options.isVisible
        zIndex = options.zIndex
        anchorU = options.anchorU
        anchorV = options.anchorV
    }

    /** The icon's picture, when it was made from a bitmap. */
    val bitmap: Bitmap? get() = icon?.let { StandInMaps.icons[it]?.bitmap }

    @Implementation fun getPosition(): LatLng = position
    @Implementation fun setPosition(value: LatLng) { position = value; changed() }
    @Implementation fun setIcon(value: BitmapDescriptor?) { icon = value; changed() }
    @Implementation fun getTitle(): String? = title
    @Implementation fun setTitle(value: String?) { title = value }
    @Implementation fun getSnippet(): String? = snippet
    @Implementation fun setSnippet(value: String?) { snippet = value }
    @Implementation fun getRotation(): Float = rotation
    @Implementation fun setRotation(value: Float) { rotation = value; changed() }
    @Implementation fun getAlpha(): Float = alpha
    @Implementation fun setAlpha(value: Float) { alpha = value; changed() }
    @Implementation fun isFlat(): Boolean = flat
    @Implementation fun setFlat(value: Boolean) { flat = value }
    @Implementation fun isDraggable(): Boolean = draggable
    @Implementation fun setDraggable(value: Boolean) { draggable = value }
    @Implementation fun setAnchor(u: Float, v: Float) { anchorU = u; anchorV = v; changed() }
    @Implementation fun setInfoWindowAnchor(u: Float, v: Float) {}
    @Implementation fun isVisible(): Boolean = visible
    @Implementation fun setVisible(value: Boolean) { visible = value; changed() }
    @Implementation fun getZIndex(): Float = zIndex
    @Implementation fun setZIndex(value: Float) { zIndex = value; changed() }
    @Implementation fun getTag(): Any? = tag
    @Implementation fun setTag(value: Any?) { tag = value }
    @Implementation fun getId(): String = id
    /**
     * No info window is shown, so isInfoWindowShown stays false. The real marker reports true
     * after showInfoWindow on a marker with a title.
     */
    @Implementation fun showInfoWindow() {}
    @Implementation fun hideInfoWindow() {}
    @Implementation fun isInfoWindowShown(): Boolean = false

    @Implementation
    override fun equals(other: Any?): Boolean = other === self

    @Implementation
    override fun hashCode(): Int = System.identityHashCode(self)

    @Implementation
    fun remove() {
        removed = true
        map?.markers?.remove(self)
        changed()
    }
}

@Implements(Polygon::class)
class ShadowPolygon : ShadowMapObject() {
    @JvmField var points: List<LatLng> = emptyList()
    @JvmField var holes: List<List<LatLng>> = emptyList()
    @JvmField var strokeColor = Color.BLACK
    @JvmField var fillColor = Color.TRANSPARENT
    @JvmField var strokeWidth = 10f
    @JvmField var geodesic = false
    @JvmField var jointType = 0
    @JvmField var pattern: List<PatternItem>? = null

    /**
     * The options' stroke joint type and stroke pattern are not copied. The shape starts with
     * joint 0 and no pattern, whereas the real polygon keeps the values from the options.
     */
    internal fun init(options: PolygonOptions, map: StandInMap, polygon: Polygon) {
        this.map = map
        self = polygon
        id = newId("pg")
        points = options.points.toList()
        holes = options.holes.map { it.toList() }
        strokeColor = options.strokeColor
        fillColor = options.fillColor
        strokeWidth = options.strokeWidth
        zIndex = options.zIndex
        visible = options.isVisible
        clickable = options.isClickable
        geodesic = options.isGeodesic
    }

    /** As the renderer gives them: a new list, the ring closed (its first point repeated last). */
    @Implementation
    fun getPoints(): MutableList<LatLng> {
        val ring = ArrayList(points)
        if (ring.isNotEmpty() && ring.first() != ring.last()) ring += ring.first()
        return ring
    }

    @Implementation fun setPoints(value: List<LatLng>) { points = value.toList(); changed() }
    @Implementation fun getHoles(): List<List<LatLng>> = holes
    @Implementation fun setHoles(value: List<List<LatLng>>) { holes = value.map { it.toList() }; changed() }
    @Implementation fun getStrokeColor(): Int = strokeColor
    @Implementation fun setStrokeColor(value: Int) { strokeColor = value; changed() }
    @Implementation fun getFillColor(): Int = fillColor
    @Implementation fun setFillColor(value: Int) { fillColor = value; changed() }
    @Implementation fun getStrokeWidth(): Float = strokeWidth
    @Implementation fun setStrokeWidth(value: Float) { strokeWidth = value; changed() }
    @Implementation fun isGeodesic(): Boolean = geodesic
    @Implementation fun setGeodesic(value: Boolean) { geodesic = value }
    @Implementation fun getStrokeJointType(): Int = jointType
    @Implementation fun setStrokeJointType(value: Int) { jointType = value }
    @Implementation fun getStrokePattern(): List<PatternItem>? = pattern
    @Implementation fun setStrokePattern(value: List<PatternItem>?) { pattern = value }
    @Implementation fun isVisible(): Boolean = visible
    @Implementation fun setVisible(value: Boolean) { visible = value; changed() }
    @Implementation fun isClickable(): Boolean = clickable
    @Implementation fun setClickable(value: Boolean) { clickable = value }
    @Implementation fun getZIndex(): Float = zIndex
    @Implementation fun setZIndex(value: Float) { zIndex = value; changed() }
    @Implementation fun getTag(): Any? = tag
    @Implementation fun setTag(value: Any?) { tag = value }
    @Implementation fun getId(): String = id

    @Implementation
    override fun equals(other: Any?): Boolean = other === self

    @Implementation
    override fun hashCode(): Int = System.identityHashCode(self)

    @Implementation
    fun remove() {
        removed = true
        map?.polygons?.remove(self)
        changed()
    }
}

@Implements(Circle::class)
class ShadowCircle : ShadowMapObject() {
    @JvmField var center = LatLng(0.0, 0.0)
    @JvmField var radius = 0.0
    @JvmField var strokeColor = Color.BLACK
    @JvmField var fillColor = Color.TRANSPARENT
    @JvmField var strokeWidth = 10f

    internal fun init(options: CircleOptions, map: StandInMap, circle: Circle) {
        this.map = map
        self = circle
        id = newId("c")
        center = options.center ?: center
        radius = options.radius
        strokeColor = options.strokeColor
        fillColor = options.fillColor
        strokeWidth = options.strokeWidth
        zIndex = options.zIndex
        visible = options.isVisible
        clickable = options.isClickable
    }

    @Implementation fun getCenter(): LatLng = center
    @Implementation fun setCenter(value: LatLng) { center = value; changed() }
    @Implementation fun getRadius(): Double = radius
    @Implementation fun setRadius(value: Double) { radius = value; changed() }
    @Implementation fun getStrokeColor(): Int = strokeColor
    @Implementation fun setStrokeColor(value: Int) { strokeColor = value; changed() }
    @Implementation fun getFillColor(): Int = fillColor
    @Implementation fun setFillColor(value: Int) { fillColor = value; changed() }
    @Implementation fun getStrokeWidth(): Float = strokeWidth
    @Implementation fun setStrokeWidth(value: Float) { strokeWidth = value; changed() }
    @Implementation fun isVisible(): Boolean = visible
    @Implementation fun setVisible(value: Boolean) { visible = value; changed() }
    @Implementation fun isClickable(): Boolean = clickable
    @Implementation fun setClickable(value: Boolean) { clickable = value }
    @Implementation fun getZIndex(): Float = zIndex
    @Implementation fun setZIndex(value: Float) { zIndex = value; changed() }
    @Implementation fun getTag(): Any? = tag
    @Implementation fun setTag(value: Any?) { tag = value }
    @Implementation fun getId(): String = id

    @Implementation
    override fun equals(other: Any?): Boolean = other === self

    @Implementation
    override fun hashCode(): Int = System.identityHashCode(self)

    @Implementation
    fun remove() {
        removed = true
        map?.circles?.remove(self)
        changed()
    }
}

@Implements(Polyline::class)
class ShadowPolyline : ShadowMapObject() {
    @JvmField var points: List<LatLng> = emptyList()
    @JvmField var color = Color.BLACK
    @JvmField var width = 10f
    @JvmField var geodesic = false
    @JvmField var jointType = 0
    @JvmField var pattern: List<PatternItem>? = null

    /**
     * The options' joint type and pattern are not copied, whereas the real polyline takes them
     * from PolylineOptions.
     */
    internal fun init(options: PolylineOptions, map: StandInMap, polyline: Polyline) {
        this.map = map
        self = polyline
        id = newId("pl")
        points = options.points.toList()
        color = options.color
        width = options.width
        zIndex = options.zIndex
        visible = options.isVisible
        clickable = options.isClickable
        geodesic = options.isGeodesic
    }

    @Implementation fun getPoints(): MutableList<LatLng> = ArrayList(points)
    @Implementation fun setPoints(value: List<LatLng>) { points = value.toList(); changed() }
    @Implementation fun getColor(): Int = color
    @Implementation fun setColor(value: Int) { color = value; changed() }
    @Implementation fun getWidth(): Float = width
    @Implementation fun setWidth(value: Float) { width = value; changed() }
    @Implementation fun isGeodesic(): Boolean = geodesic
    @Implementation fun setGeodesic(value: Boolean) { geodesic = value }
    @Implementation fun getJointType(): Int = jointType
    @Implementation fun setJointType(value: Int) { jointType = value }
    @Implementation fun getPattern(): List<PatternItem>? = pattern
    @Implementation fun setPattern(value: List<PatternItem>?) { pattern = value }
    @Implementation fun isVisible(): Boolean = visible
    @Implementation fun setVisible(value: Boolean) { visible = value; changed() }
    @Implementation fun isClickable(): Boolean = clickable
    @Implementation fun setClickable(value: Boolean) { clickable = value }
    @Implementation fun getZIndex(): Float = zIndex
    @Implementation fun setZIndex(value: Float) { zIndex = value; changed() }
    @Implementation fun getTag(): Any? = tag
    @Implementation fun setTag(value: Any?) { tag = value }
    @Implementation fun getId(): String = id

    @Implementation
    override fun equals(other: Any?): Boolean = other === self

    @Implementation
    override fun hashCode(): Int = System.identityHashCode(self)

    @Implementation
    fun remove() {
        removed = true
        map?.polylines?.remove(self)
        changed()
    }
}

@Implements(CameraUpdateFactory::class)
class ShadowCameraUpdateFactory {
    companion object {
        private fun update(move: CameraMove): CameraUpdate {
            val constructor = CameraUpdate::class.java.declaredConstructors.first { it.parameterTypes.size == 1 }
            constructor.isAccessible = true
            val update = constructor.newInstance(ObjectWrapper.wrap(move)) as CameraUpdate
            StandInMaps.updates[update] = move
            return update
        }

        private fun at(map: StandInMap, target: LatLng, zoom: Float) = CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing)

        @JvmStatic @Implementation
        fun newLatLng(target: LatLng): CameraUpdate = update(CameraMove("to $target") { at(it, target, it.camera.zoom) })

        @JvmStatic @Implementation
        fun newLatLngZoom(target: LatLng, zoom: Float): CameraUpdate = update(CameraMove("to $target at zoom $zoom") { at(it, target, zoom) })

        /**
         * Before the view is laid out, this fits the default 320 by 470 size. The real map throws
         * IllegalStateException when such an update is applied before layout.
         */
        @JvmStatic @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate =
            update(CameraMove("to fit $bounds with $padding px") { at(it, bounds.center, it.zoomToFit(bounds, padding)) })

        /**
         * width and height only appear in the description. The fit uses the map view's own size
         * and padding, whereas the real update fits the given width by height.
         */
        @JvmStatic @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate =
            update(CameraMove("to fit $bounds in $width x $height with $padding px") { at(it, bounds.center, it.zoomToFit(bounds, padding)) })

        @JvmStatic @Implementation
        fun newCameraPosition(position: CameraPosition): CameraUpdate = update(CameraMove("to $position") { position })

        @JvmStatic @Implementation
        fun zoomTo(zoom: Float): CameraUpdate = update(CameraMove("zoom to $zoom") { at(it, it.camera.target, zoom) })

        @JvmStatic @Implementation
        fun zoomBy(amount: Float): CameraUpdate = update(CameraMove("zoom by $amount") { at(it, it.camera.target, it.camera.zoom + amount) })

        @JvmStatic @Implementation
        fun zoomIn(): CameraUpdate = zoomBy(1f)

        @JvmStatic @Implementation
        fun zoomOut(): CameraUpdate = zoomBy(-1f)
    }
}

@Implements(BitmapDescriptorFactory::class)
class ShadowBitmapDescriptorFactory {
    companion object {
        private fun icon(icon: Icon): BitmapDescriptor {
            val descriptor = BitmapDescriptor(ObjectWrapper.wrap(icon))
            StandInMaps.icons[descriptor] = icon
            return descriptor
        }

        @JvmStatic @Implementation
        fun fromBitmap(bitmap: Bitmap): BitmapDescriptor = icon(Icon(bitmap = bitmap))

        @JvmStatic @Implementation
        fun fromResource(resourceId: Int): BitmapDescriptor = icon(Icon(resource = resourceId))

        @JvmStatic @Implementation
        fun defaultMarker(): BitmapDescriptor = icon(Icon(hue = BitmapDescriptorFactory.HUE_RED))

        @JvmStatic @Implementation
        fun defaultMarker(hue: Float): BitmapDescriptor = icon(Icon(hue = hue))
    }
}

/**
 * The map fragment's view: a grey ground with what the map holds drawn where the camera puts it
 * (zone polygons with their fill and stroke, circles, lines, marker icons at their anchors), and
 * taps on it.
 */
class StandInMapView(context: Context, private val map: StandInMap) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        map.density = resources.displayMetrics.density
        map.onChange = { postInvalidate() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            map.width = w
            map.height = h
        }
    }

    private var down: Point? = null

    /**
     * Touches as the Maps SDK takes them: a tap (up where it went down) on a marker's icon goes to the
     * marker-click listener, the topmost marker first; a tap elsewhere goes to the map-click listener
     * with that point's position.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val at = Point(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> down = at
            MotionEvent.ACTION_CANCEL -> down = null
            MotionEvent.ACTION_UP -> {
                val start = down ?: return true
                down = null
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (abs(start.x - at.x) <= slop && abs(start.y - at.y) <= slop) {
                    val hit = markersBottomUp().lastOrNull { icon(it).second.contains(at.x, at.y) }
                    if (hit != null) map.tap(hit) else map.tap(map.fromScreen(at))
                }
            }
        }
        return true
    }

    /** The shown markers as they are drawn: lowest z-index first, and among equals the oldest first. */
    private fun markersBottomUp(): List<Marker> = map.visibleMarkers().sortedBy { StandInMaps.marker(it).zIndex }

    /**
     * A marker's icon bitmap (null for the default pin, a 16 dp dot) and where it lies on the view,
     * placed by the marker's anchor.
     */
    private fun icon(marker: Marker): Pair<Bitmap?, Rect> {
        val pin = StandInMaps.marker(marker)
        val at = map.toScreen(pin.position)
        val icon = pin.icon?.let { StandInMaps.icons[it] }
        val bitmap = icon?.bitmap ?: icon?.resource?.let { BitmapFactory.decodeResource(resources, it) }
        val width = bitmap?.width ?: (16 * map.density).toInt()
        val height = bitmap?.height ?: width
        val left = (at.x - pin.anchorU * width).toInt()
        val top = (at.y - pin.anchorV * height).toInt()
        return bitmap to Rect(left, top, left + width, top + height)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE6, 0xE1))
        for (polygon in map.polygons.sortedBy { StandInMaps.polygon(it).zIndex }) {
            val shape = StandInMaps.polygon(polygon)
            if (!shape.visible || shape.points.isEmpty()) continue
            val path = Path()
            shape.points.forEachIndexed { i, p ->
                val s = map.toScreen(p)
                if (i == 0) path.moveTo(s.x.toFloat(), s.y.toFloat()) else path.lineTo(s.x.toFloat(), s.y.toFloat())
            }
            path.close()
            paint.style = Paint.Style.FILL
            paint.color = shape.fillColor
            canvas.drawPath(path, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = shape.strokeWidth
            paint.color = shape.strokeColor
            canvas.drawPath(path, paint)
        }
        for (polyline in map.polylines) {
            val line = Shadow.extract<ShadowPolyline>(polyline)
            if (!line.visible) continue
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = line.width
            paint.color = line.color
            line.points.zipWithNext { a, b ->
                val sa = map.toScreen(a)
                val sb = map.toScreen(b)
                canvas.drawLine(sa.x.toFloat(), sa.y.toFloat(), sb.x.toFloat(), sb.y.toFloat(), paint)
            }
        }
        for (circle in map.circles) {
            val shape = Shadow.extract<ShadowCircle>(circle)
            if (!shape.visible) continue
            val centre = map.toScreen(shape.center)
            val edge = map.toScreen(LatLng(shape.center.latitude + shape.radius / 111_320.0, shape.center.longitude))
            val r = (centre.y - edge.y).toFloat().coerceAtLeast(2f)
            paint.style = Paint.Style.FILL
            paint.color = shape.fillColor
            canvas.drawCircle(centre.x.toFloat(), centre.y.toFloat(), r, paint)
        }
        for (marker in markersBottomUp()) {
            val pin = StandInMaps.marker(marker)
            val (bitmap, bounds) = icon(marker)
            paint.alpha = (pin.alpha * 255).toInt()
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
            } else {
                paint.style = Paint.Style.FILL
                paint.color = Color.HSVToColor(floatArrayOf(pin.icon?.let { StandInMaps.icons[it] }?.hue ?: 0f, 0.9f, 0.9f))
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, paint)
            }
            paint.alpha = 255
        }
    }
}

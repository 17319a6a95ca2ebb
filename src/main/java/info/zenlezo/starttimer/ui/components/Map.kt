/*
 * Shows races on a Google Maps MapView inside Compose and turns Flag models into marker bitmaps.
 * RaceMapView and RacesMapView each take a MapView from rememberMapViewWithLifecycle and pass it
 * to MapViewContainer. That container centres the camera whenever the location changes and reruns
 * a marker-building block whenever its keys change. It also rebinds the camera-idle and
 * marker-click callbacks on every update. Markers sit in a remembered state map, so later runs
 * move or update existing markers instead of adding copies. mapIconBitmap paints a flag in layers,
 * and mapIcon wraps that bitmap, or a drawable resource, as a BitmapDescriptor.
 */
package info.zenlezo.starttimer.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.maps.android.ktx.awaitMap
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.synchronization.Coordinates
import info.zenlezo.starterkit.synchronization.Location
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.backgroundResourceId
import info.zenlezo.starttimer.ui.foregroundResourceId
import info.zenlezo.starttimer.ui.toColor
import kotlinx.coroutines.launch

/**
 * Zoom level applied by MapViewContainer each time it recentres the camera.
 */
private const val InitialZoom = 5f
const val MaxZoom = 20f
const val MinZoom = 2f

fun RaceArea.position() = location.toLatLng()
fun Location.toLatLng() = LatLng(latitude, longitude)
fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

/**
 * Bounds come from size when it is given, otherwise from the drawable's intrinsic size, and the
 * bitmap is made exactly that big; e.g. 24.dp at density 2 gives a 48 by 48 px icon. The !! throws
 * if the resource cannot be loaded as a drawable.
 */
fun Context.mapIcon(resId: Int, size: Size? = null): BitmapDescriptor =
    ContextCompat.getDrawable(this, resId)!!.run {
        setBounds(0, 0, size?.width?.toInt() ?: intrinsicWidth, size?.height?.toInt() ?: intrinsicHeight)
        val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }

/**
 * Layers are painted in a fixed order, each over the one before: background colours, background
 * drawable, inset foreground drawable, then text. Width and height are truncated to whole pixels,
 * so 48.9 becomes 48.
 */
fun Context.mapIconBitmap(flag: Flag, size: Size): Bitmap {
    val bitmap = Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The whole canvas is first filled with color; color2 is then painted over only the region the
    // combination picks, and Single leaves the plain fill.
    flag.background?.run {
        canvas.drawColor(color.toColor().toArgb())
        val p = Paint()
        p.color = color2.toColor().toArgb()
        p.style = Paint.Style.FILL
        when(combination) {
            Flag.Background.Combination.Single -> {}
            // On a 48 by 32 icon this is the rectangle from y = 16 down to 32, the bottom half.
            Flag.Background.Combination.TopBottom -> {
                val path = Path()
                path.moveTo(0f, size.height / 2)
                path.lineTo(size.width, size.height / 2)
                path.lineTo(size.width, size.height)
                path.lineTo(0f, size.height)
                path.close()
                canvas.drawPath(path, p)
            }
            // Right half: x from width/2 to width, full height.
            Flag.Background.Combination.LeftRight -> {
                val path = Path()
                path.moveTo(size.width / 2, 0f)
                path.lineTo(size.width / 2, size.height)
                path.lineTo(size.width, size.height)
                path.lineTo(size.width, 0f)
                path.close()
                canvas.drawPath(path, p)
            }
            // Triangle (w,0), (w,h), (0,h): the half below the line from bottom-left to top-right.
            Flag.Background.Combination.TopLeftBottomRight -> {
                val path = Path()
                path.moveTo(size.width, 0f)
                path.lineTo(size.width, size.height)
                path.lineTo(0f, size.height)
                path.close()
                canvas.drawPath(path, p)
            }
            // Triangle (0,0), (w,0), (w,h): the half above the line from top-left to bottom-right.
            Flag.Background.Combination.BottomLeftTopRight -> {
                val path = Path()
                path.moveTo(0f, 0f)
                path.lineTo(size.width, 0f)
                path.lineTo(size.width, size.height)
                path.close()
                canvas.drawPath(path, p)
            }
        }
    }
    // Stretched over the full canvas, on top of the colour fill.
    flag.backgroundResourceId()?.let {
        val drawable = ContextCompat.getDrawable(this, it)!!
        drawable.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        drawable.draw(canvas)
    }
    flag.foregroundResourceId()?.let {
        val drawable = ContextCompat.getDrawable(this, it)!!
        // Inset by 10 % on each side; for 48 by 32 the bounds are (4, 3) to (43, 28) after
        // truncation.
        drawable.setBounds((size.width * 0.1).toInt(), (size.height * 0.1).toInt(), (size.width * 0.9).toInt(), (size.height * 0.9).toInt())
        flag.foregroundColor?.let {
            // SRC_IN keeps the drawable's alpha and replaces its colours with foregroundColor.
            // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
            // form.
            val colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(it.toColor().toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(it.toColor().toArgb(), PorterDuff.Mode.SRC_IN)
            }
            drawable.colorFilter = colorFilter
        }
        drawable.draw(canvas)
    }
    flag.text?.let {
        // Each '\n' starts a new line; split always returns at least one element, so maxOfOrNull
        // below is never null.
        val lines = it.split('\n')
        val p = Paint()
        // Text falls back to black when the flag has no foreground colour.
        p.color = (flag.foregroundColor ?: Color.black).toColor().toArgb()
        p.style = Paint.Style.FILL
        p.textAlign = Paint.Align.CENTER
        // Widths are measured at the paint's default text size.
        val maxLineWidth = lines.maxOfOrNull {
            p.measureText(it)
        }!!
        // Text width grows in proportion to textSize, so this rescales the widest line to 80 % of
        // the icon width. For example, a 20 px line at size 12 on a 48 px icon gives 12 / 20 *
        // 38.4 ≈ 23.
        p.textSize = p.textSize / maxLineWidth * size.width * 0.8f
        // shrink the text until all lines fit vertically
        while (p.lineHeight() > size.height * 0.8f / lines.size) {
            // 1 % steps; with 4 lines on a 32 px icon, each line must end up at most 32 * 0.8 / 4
            // = 6.4 px tall.
            p.textSize *= 0.99f
        }
        val lineHeight = p.lineHeight()
        val textHeight = lines.size * lineHeight
        lines.forEachIndexed { index, s ->
            canvas.drawText(s, size.width / 2, (size.height - textHeight) / 2 + (p.ascent() + p.descent()) / 2 + lineHeight * (index + 1), p)
        }
    }
    return bitmap
}

/**
 * FontMetrics ascent is negative, so -ascent + descent is the full glyph height without leading.
 */
fun Paint.lineHeight() = fontMetrics.let { -it.ascent + it.descent }

fun Context.mapIcon(flag: Flag, size: Size): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mapIconBitmap(flag, size))

/**
 * Shows one start-boat pin. The camera centres on location when known, otherwise on the start
 * boat.
 */
@Composable
fun RaceMapView(
    location: Location?,
    startBoat: Location,
    onVisibleRegionChanged: ((VisibleRegion) -> Unit)? = null
) {
    val mapView = rememberMapViewWithLifecycle()
    val context = LocalContext.current
    val density = LocalDensity.current

    // markers
    val markers = remember { mutableStateMapOf<Pair<String, String>, Marker>() }

    MapViewContainer(
        mapView,
        location ?: startBoat,
        startBoat,
        onVisibleRegionChanged = onVisibleRegionChanged,
    ) {
        // The first run adds the pin and stores it under its key; later runs only move it, so the
        // map never gets a second start pin.
        markers["start" to "pin"].let {
            if (it == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(startBoat.toLatLng())
                markerOptions.title("Start")
                markerOptions.icon(context.mapIcon(R.drawable.ic_flag_international_p, with(density) { Size(24.dp.toPx(), 24.dp.toPx()) }))
                // addMarker's result is forced non-null; a null return throws here.
                markers["start" to "pin"] = addMarker(markerOptions)!!
            } else {
                it.position = startBoat.toLatLng()
            }
        }
    }
}

/**
 * Shows one marker per race, keyed by race id. A click hands the callback the RaceArea stored in
 * the marker's tag, or null if the tag holds anything else.
 */
@Composable
fun RacesMapView(
    center: Location,
    races: List<RaceArea>,
    onVisibleRegionChanged: ((VisibleRegion) -> Unit)? = null,
    onMarkerClick: ((RaceArea?) -> Unit)? = null
) {
    val mapView = rememberMapViewWithLifecycle()
    val context = LocalContext.current
    val density = LocalDensity.current

    // markers
    val markers = remember { mutableStateMapOf<String, Marker>() }

    MapViewContainer(
        mapView,
        center,
        races,
        onVisibleRegionChanged = onVisibleRegionChanged,
        onMarkerClick = remember(onMarkerClick) {
            { marker: Marker? ->
                onMarkerClick?.invoke(marker?.tag as? RaceArea)
            }
        },
    ) {
        val raceIds = races.map { it.id }.toSet()
        // Keys are copied into a list by filter before removing, so the state map is not changed
        // while its keys are being iterated. Each stale marker is also taken off the map.
        markers.keys.filter { it !in raceIds }.forEach { markers.remove(it)?.remove() }
        for (race in races) {
            // Existing markers are updated in place, icon included, instead of being recreated. If
            // two races share an id, the later one overwrites the marker.
            markers[race.id].let {
                if (it == null) {
                    markers[race.id] = addMarker(MarkerOptions().apply {
                        position(race.position())
                        // Uses the first class's flag; an empty classes list makes first() throw.
                        icon(context.mapIcon(race.classes.first().flag, with(density) { Size(24.dp.toPx(), 24.dp.toPx()) }))
                        title("${race.club}: ${race.name}")
                        snippet(race.classes.joinToString())
                    })!!.apply {
                        tag = race
                    }
                } else {
                    it.position = race.location.toLatLng()
                    it.setIcon(context.mapIcon(race.classes.first().flag, with(density) { Size(24.dp.toPx(), 24.dp.toPx()) }))
                    it.tag = race
                    it.title = "${race.club}: ${race.name}"
                    it.snippet = race.classes.joinToString()
                }
            }
        }
    }
}

/**
 * Holds two effects on the same GoogleMap. Camera setup restarts when the map or position changes;
 * mapBuilder restarts when key1 or key2 changes, which cancels any run still in progress.
 */
@Composable
private fun MapViewContainer(
    mapView: MapView,
    location: Location,
    key1: Any? = null,
    key2: Any? = null,
    onVisibleRegionChanged: ((VisibleRegion) -> Unit)? = null,
    onMarkerClick: ((Marker) -> Unit)? = null,
    mapBuilder: suspend GoogleMap.() -> Unit,
) {
    // Rebuilt only when location changes, so the camera effect does not restart on recompositions
    // with the same location.
    val pos = remember(location) { LatLng(location.latitude, location.longitude) }
    LaunchedEffect(mapView, pos) {
        mapView.awaitMap().apply {
            // The my-location layer is switched on unless the position is exactly (0, 0). Each
            // restart snaps the camera back to InitialZoom.
            if (pos.latitude != 0.0 || pos.longitude != 0.0) {
                isMyLocationEnabled = true
            }
            moveCamera(CameraUpdateFactory.newLatLngZoom(pos, InitialZoom))
        }
    }
    LaunchedEffect(mapView, key1, key2) {
        mapView.awaitMap().mapBuilder()
    }
    val scope = rememberCoroutineScope()
    // The update block runs on each recomposition and relaunches configureMap, so the listeners
    // always call the newest callbacks.
    AndroidView({ mapView }) { mapView ->
        scope.launch {
            configureMap(mapView, onVisibleRegionChanged, onMarkerClick)
        }
    }
}

// Hands the camera's visible region and marker clicks to the current callbacks
private suspend fun configureMap(
    mapView: MapView,
    onVisibleRegionChanged: ((VisibleRegion) -> Unit)?,
    onMarkerClick: ((Marker) -> Unit)?,
) = mapView.awaitMap().run {
    // Read once the camera settles, so callers get one region per gesture rather than one per
    // frame.
    setOnCameraIdleListener { onVisibleRegionChanged?.invoke(projection.visibleRegion) }
    // false keeps the map's own handling: the marker's info window opens
    setOnMarkerClickListener { onMarkerClick?.invoke(it); false }
}

@Composable
private fun ZoomControls(zoom: Float, onZoomChanged: (zoom: Float) -> Unit) {
    // Each press scales zoom by a factor, e.g. 10 becomes 8 or 12. Nothing here clamps the result
    // to MinZoom or MaxZoom.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
        ZoomButton("-") {
            onZoomChanged(zoom * 0.8f)
        }
        ZoomButton("+") {
            onZoomChanged(zoom * 1.2f)
        }
    }
}

@Composable
private fun ZoomButton(text: String, onClick: () -> Unit) = Button(
    onClick,
    modifier = Modifier.padding(8.dp),
    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary, contentColor = MaterialTheme.colors.primary),
) {
    Text(text, style = MaterialTheme.typography.h5)
}

@Composable
fun rememberMapViewWithLifecycle(): MapView {
    val context = LocalContext.current
    // Created once for this call site, so recompositions reuse the same MapView and its markers.
    val mapView = remember {
        MapView(context).apply {
            id = R.id.map
        }
    }

    // Makes MapView follow the lifecycle of this composable
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // An observer added to a lifecycle that is already started receives the missed events in
    // order, so the MapView still gets onCreate and onStart. The observer is removed on dispose or
    // when lifecycle or mapView changes.
    DisposableEffect(lifecycle, mapView) {
        val lifecycleObserver = getMapLifecycleObserver(mapView)
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
    return mapView
}

private fun getMapLifecycleObserver(mapView: MapView): LifecycleEventObserver = LifecycleEventObserver { _, event ->
    when (event) {
        // A new empty Bundle is passed, so no saved map state is restored.
        Lifecycle.Event.ON_CREATE -> mapView.onCreate(Bundle())
        Lifecycle.Event.ON_START -> mapView.onStart()
        Lifecycle.Event.ON_RESUME -> mapView.onResume()
        Lifecycle.Event.ON_PAUSE -> mapView.onPause()
        Lifecycle.Event.ON_STOP -> mapView.onStop()
        Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
        else -> throw IllegalStateException()
    }
}

/**
 * Clearing both preferences first means the new value does not combine with an earlier pair.
 * Setting min and max to the same value then holds the camera at that zoom.
 */
fun GoogleMap.setZoom(zoom: Float) {
    resetMinMaxZoomPreference()
    setMinZoomPreference(zoom)
    setMaxZoomPreference(zoom)
}

@Composable
fun FlagIconTest() {
    val context = LocalContext.current
    val flags = listOf(
        Flag.custom_text("test", Flag.Background(Color.blue, Color.red, Flag.Background.Combination.BottomLeftTopRight), "RS\nfeva test\n3\n4", Color.green),
        Flag.custom_logo("test", Flag.Background(Color.blue, Color.red, Flag.Background.Combination.TopBottom), "RS Feva", null),
        Flag.custom_text("test", Flag.Background(Color.blue, Color.red, Flag.Background.Combination.BottomLeftTopRight), "RS", Color.green),
        Flag.custom_text("test", Flag.Background(Color.blue, Color.red, Flag.Background.Combination.BottomLeftTopRight), "RS\nfeva", Color.green),
        InternationalFlag.i.flag,
        InternationalFlag.pennant1.flag,
    )
    LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The list is fixed, so index keys stay stable.
        itemsIndexed(flags, key = { index, _ -> index }) { _, item ->
            FlagListItem(context, item)
        }
    }
}

// One flag as the map draws it, 48 by 32 px
@Composable
private fun FlagListItem(context: Context, flag: Flag) =
    Image(context.mapIconBitmap(flag, Size(48f, 32f)).asImageBitmap(), flag.name)

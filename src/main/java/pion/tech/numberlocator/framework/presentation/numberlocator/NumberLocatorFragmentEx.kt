/*
 * Extension functions on NumberLocatorFragment that set up the map and location client, run a
 * phone-number search, draw the result markers, and drive ads and back navigation. The map and
 * location client start in initMap, and mapReady sets isMapOk and tries searchFirstNumber, which
 * runs only after isPositionOk is also set. A search goes from search() to a saved record
 * (searchInDatabase) or to a random spot (searchInRandomPlace), which chooses a radius around
 * userPosition or falls back to the number's country. Geocoding runs on Dispatchers.IO, and map
 * and view updates are posted to Main. The functions share the fragment's currentCountry,
 * currentNumber, currentCity, userPosition, marker and mGoogleMap fields.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.SupportMapFragment
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.Phonenumber
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.database.entites.PhoneNumberLocated
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.common.show3LoadedInter
import pion.tech.numberlocator.framework.presentation.common.show3LoadedReward
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.showBannerCollapsible
import pion.tech.numberlocator.util.getBitmap
import pion.tech.numberlocator.util.hideKeyboard
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.util.showDialogInfo
import pion.tech.numberlocator.util.showDialogRewardAds

//region MAP
fun NumberLocatorFragment.initMap() {
    // The client is built only while the fragment has a context, and the fragment itself is
    // registered as the connection callbacks listener.
    context?.let { context->
        mGoogleApiClient =
            GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build()
        // connect() returns at once, and the result arrives later through the callbacks registered
        // above.
        mGoogleApiClient?.connect()
    }

    // init GoogleMaps fragment
    val mapFragment: SupportMapFragment =
        childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment
    // The mapView container must hold a SupportMapFragment, because the unchecked cast throws
    // otherwise; the map arrives later through the fragment's map-ready callback.
    mapFragment.getMapAsync(this)
}

/**
 * Stores the map, then tries the first search. searchFirstNumber does nothing until isPositionOk
 * is also true, and runs only once because it sets isFirstNumberSearch.
 */
fun NumberLocatorFragment.mapReady(googleMap: GoogleMap) {
    mGoogleMap = googleMap

    mGoogleMap?.let {
        it.uiSettings.isZoomGesturesEnabled = true
        it.uiSettings.isCompassEnabled = false
        it.mapType = GoogleMap.MAP_TYPE_NORMAL
    }
    // Must be set before searchFirstNumber, whose guard checks it.
    isMapOk = true
    searchFirstNumber()
}

/**
 * Reads the last known fix off the main thread. The value is null when the client is missing or no
 * fix exists, and it is handed to handleClientConnected on Main either way.
 */
fun NumberLocatorFragment.onClientConnectionConnected() {
    CoroutineScope(Dispatchers.IO).launch {
        val lastLocation = mGoogleApiClient?.let { client ->
            LocationServices.FusedLocationApi.getLastLocation(client)
        }
        withContext(Dispatchers.Main) {
            handleClientConnected(lastLocation)
        }
    }
}

/**
 * Resets bearing and tilt to 0 so the map faces north and lies flat. The callers pass zoom 12 for
 * a located city and 16 for the user's own position.
 */
fun NumberLocatorFragment.showCameraToPosition(position: LatLng, zoomLevel: Float) {
    val cameraPosition = CameraPosition.Builder()
        .target(position)
        .zoom(zoomLevel)
        .bearing(0f)
        .tilt(0f)
        .build()

    // Animates with no completion callback, so nothing waits for the animation to finish.
    mGoogleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null)
}

/**
 * Clears every marker, redraws the user's marker, then adds the result marker. Its icon is a
 * 144x336 bitmap: the top 144 px are kept for the country flag, and the 144x192 pin sits below.
 * The anchor (0.5, 1) puts the pin's bottom centre on the position.
 */
fun NumberLocatorFragment.drawMyLocation(position: LatLng) {
    mGoogleMap?.clear()

    drawYourLocation()

    // Kept in a field so scaleMarker can later swap this marker's icon.
    marker = MarkerOptions()
        .anchor(0.5f, 1f)
        .position(position)

    // When detached, the map has already been cleared and the user marker redrawn, but no result
    // marker is added.
    val context = context ?: return

    // Create a scaled bitmap of the original image
    val originalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_location) as BitmapDrawable
    val originalBitmap = originalDrawable.bitmap
    // With a factor of 1 the pin is 144x192 px, matching the fixed 144 px width of extendedBitmap.
    val scaleFactor = 1f
    val width = (144 * scaleFactor).toInt()
    val height = (192 * scaleFactor).toInt()
    val bitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false)
    // The height is pin height plus flag area, 192 + 144 = 336 px. A new ARGB_8888 bitmap starts
    // fully transparent, so an unfilled flag area stays invisible.
    val extendedBitmap = Bitmap.createBitmap(144, 192+144, Bitmap.Config.ARGB_8888)

    // Draw the scaled bitmap onto the larger bitmap
    val canvas = Canvas(extendedBitmap)
    // Gives Rect(0, 144, 144, 336), which places the pin directly under the flag area.
    val destRect = Rect(0, (0 + (144 * scaleFactor)).toInt(), (0 + width), (height+(144 * scaleFactor)).toInt())
    canvas.drawBitmap(bitmap, null, destRect, null)

    // All four branches end by setting the icon and adding the marker, so the marker appears with
    // or without a flag. Only a successful flag download draws the flag first.
    currentCountry?.let { country->
        country.flag?.let { urlFlag->
            val glide = Glide.with(this)
            // On success the flag is scaled to the full 144 px width, keeping its aspect ratio,
            // and bottom-aligned at y = 144. For example, a 300x200 flag gives ratio 2.083 and a
            // drawn height of 96, so y = 48 and the rect is (0, 48, 144, 144). The marker is added
            // only after the asynchronous load, so it shows up later than the user marker.
            getBitmap(
                glide = glide,
                flag = urlFlag,
                success = {
                    val ratio = ((it.width.toFloat())/144)
                    val y = (144 - (it.height / ratio)).toInt()

                    val destRect = Rect(0, y, 144, 144)
                    canvas.drawBitmap(it, null, destRect, null);
                    marker?.icon(BitmapDescriptorFactory.fromBitmap(extendedBitmap))
                    marker?.let { markerOptions->
                        mGoogleMap?.addMarker(markerOptions)
                    }
                },
                failed = {
                    marker?.icon(BitmapDescriptorFactory.fromBitmap(extendedBitmap))
                    marker?.let { markerOptions->
                        mGoogleMap?.addMarker(markerOptions)
                    }
                }
            )
        }?: run {
            // The country has no flag URL, so the marker is added with the flag area left
            // transparent.
            marker?.icon(BitmapDescriptorFactory.fromBitmap(extendedBitmap))
            marker?.let { markerOptions->
                mGoogleMap?.addMarker(markerOptions)
            }
        }
    }?: run {
        // No current country, so the marker is added without a flag.
        marker?.icon(BitmapDescriptorFactory.fromBitmap(extendedBitmap))
        marker?.let { markerOptions->
            mGoogleMap?.addMarker(markerOptions)
        }
    }


}

/**
 * Needs userPosition, otherwise no marker is drawn. The icon is stretched to 304x174 px, and the
 * anchor sits two thirds down the icon rather than at its bottom edge.
 */
fun NumberLocatorFragment.drawYourLocation() {
    val userCurrentPosition = userPosition ?: return
    yourLocationMarker = MarkerOptions()
        .anchor(0.5f, 0.67f)
        .position(userCurrentPosition)

    // The marker options are already stored, but without a context no icon is made and nothing is
    // added.
    val context = context ?: return

    // Create a scaled bitmap of the original image
    val originalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_phone_locatior_your_location) as BitmapDrawable
    val originalBitmap = originalDrawable.bitmap

    val width = (304)
    val height = (174)
    val bitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false)
    yourLocationMarker?.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    yourLocationMarker?.let { markerOptions->
        mGoogleMap?.addMarker(markerOptions)
    }
}

/**
 * Picks a point in a square box centred on latLng whose side is radius km north-south. Kilometres
 * become degrees as radius / 6371.01 radians times 180/π, so radius 10 gives about 0.0899°.
 */
fun generateRandomPointInRadius(latLng: LatLng, radius: Int): LatLng {
    val earthRadiusKm = 6371.01

    val radiusInDegrees = (radius / earthRadiusKm) * (180.0 / Math.PI)

    // A degree of longitude shrinks with cos(latitude), so the east-west span is widened to match
    // the same ground distance.
    val radiusLng = radiusInDegrees / cos(latLng.latitude * Math.PI / 180.0)

    // Math.random() is in [0, 1), so this adds between 0 and radiusInDegrees; subtracting half of
    // it on return centres the offset in [-r/2, r/2).
    val randomLat = latLng.latitude + (Math.random() * radiusInDegrees)
    // The longitude offset is centred right here, using the span widened by cos(latitude).
    val randomLng = latLng.longitude + (Math.random() * radiusLng) - (radiusLng / 2.0)

    return LatLng(randomLat - (radiusInDegrees / 2.0), randomLng)
}

/**
 * Picks a point at a uniform random distance in [minRadius, maxRadius) km and a uniform random
 * bearing. For example, radius 5 at angle 0 at the equator moves longitude by 5 / 111.32 ≈ 0.0449°
 * and leaves latitude unchanged.
 */
fun generateRandomPoint(latLng: LatLng, maxRadius: Int, minRadius: Int): LatLng {
    val random = Random
    // nextDouble() is in [0, 1), so equal min and max give exactly that radius.
    val radius = minRadius + random.nextDouble() * (maxRadius - minRadius)  // radius in kilometers
    val angle = random.nextDouble() * 2 * Math.PI

    // Calculate the point using polar coordinates to Cartesian coordinates conversion
    val dx = radius * cos(angle)
    // dx is the east-west distance in km and dy the north-south distance.
    val dy = radius * sin(angle)

    // Translate to location coordinates
    val lat = latLng.latitude + (dy / 111.32)  // 1 degree of latitude is approximately 111.32 km
    // Dividing by cos(latitude) makes a km of longitude span more degrees away from the equator,
    // and the span grows without bound near the poles.
    val lng = latLng.longitude + (dx / (111.32 * cos(latLng.latitude * PI / 180)))

    return LatLng(lat, lng)
}

/**
 * Rebuilds the result marker's icon from the zoom level, using the plain pin without the flag.
 * Above zoom 13 the side grows by 200 px per zoom step, so zoom 15 gives (1 + 2) * 200 = 600 px;
 * at 13 or below it stays 200 px.
 */
fun NumberLocatorFragment.scaleMarker() {
    // Falls back to zoom 1, which gives the 200 px size, when there is no map.
    val zoom = mGoogleMap?.getCameraPosition()?.zoom?: 1f

    val scaleFactor = 200
    val width = if (zoom> 13) (((1 + (zoom-13)) * scaleFactor).toInt()) else scaleFactor
    val height = if (zoom> 13) (((1 + (zoom-13)) * scaleFactor).toInt()) else scaleFactor

    val context = context ?: return

    // Create a scaled bitmap of the original image
    val originalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_map_location) as BitmapDrawable
    val originalBitmap = originalDrawable.bitmap
    // Scales to a square, so the pin's 144:192 proportions are not kept.
    val bitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, false)
    marker?.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    // Clears the whole map before re-adding, so only this marker is shown afterwards and the
    // user's marker is not redrawn here.
    marker?.let { markerOptions->
        mGoogleMap?.clear()
        mGoogleMap?.addMarker(markerOptions)
    }
}
//endregion

//region EVENT

fun NumberLocatorFragment.searchEvent() {
    // The double-click guard keeps one tap from starting two searches.
    binding.btnSearch.setPreventDoubleClickScaleView {
        search()
    }
}

/**
 * Can be called from any thread, because the UI work is launched on Main. It resets country and
 * number, so updateInfo shows the input prompt. Any exception from the refresh or the toast is
 * swallowed.
 */
fun NumberLocatorFragment.onGetCountryFailed() {
    currentCountry = null
    currentNumber = null

    CoroutineScope(Dispatchers.Main).launch {
        try {
            updateInfo()

            context?.let { context->
                val text: CharSequence? = "We cant find any phone number like this"
                val duration = Toast.LENGTH_SHORT
                val toast = Toast.makeText(context, text, duration)
                toast.show()
            }
        } catch (e: Exception) {
        }
    }
}

/**
 * Resets the input and all three search fields and clears every marker, so the screen goes back to
 * its empty state.
 */
fun NumberLocatorFragment.clearSearchEvent() {
    binding.btnCancelSearch.setPreventDoubleClickScaleView {
        binding.apply {
            edtInputNumber.setText("")
            activity?.hideKeyboard()
            currentCountry = null
            currentNumber = null
            currentCity = null
            mGoogleMap?.clear()
            updateInfo()
        }
    }
}
/**
 * Registers keyboardListener on the root view's layout pass, and any failure to register is
 * ignored.
 */
fun NumberLocatorFragment.noticeEvent() {
    try {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    } catch (e: Exception) {
    }
}
//endregion

private fun getCountryIsoCode(number: String): String? {
    // The number is given a leading '+' so libphonenumber can parse it with a null default region.
    // For example, "84912345678" becomes "+84912345678", which gives country code 84 and region
    // "VN". The result is null if phoneNumberUtil is null or parsing fails.
    val fullNumber = if (number.startsWith("+")) number else "+${number}"

    return MainActivity.phoneNumberUtil?.let { phoneUtil ->
        val parsedNumber: Phonenumber.PhoneNumber? = try {
            phoneUtil.parse(fullNumber, null)
        } catch (e: NumberParseException) {
            null
        }

        parsedNumber?.let {
            // For a country code shared by several regions, libphonenumber returns the main
            // region; for an unknown code it returns "ZZ".
            phoneUtil.getRegionCodeForCountryCode(it.countryCode)
        }
    }
}

//region MOVE

fun NumberLocatorFragment.moveToCurrentCountry(number: String) {
    // Picks a random city of the current country, geocodes "city , country" and passes the result
    // to moveCameraToCurrentCountry. The saved record has no lat/lng, so a later
    // moveToDatabaseCountry has to geocode it again. The record is inserted whether or not
    // geocoding succeeds, and an empty city list does nothing.
    currentCountry?.let { country ->
        commonViewModel?.getAllCitiesById(country.id) { listCity ->
            if (!listCity.isNullOrEmpty()) {
                // Uniform choice over the list's indices, which is non-empty here.
                currentCity = listCity[listCity.indices.random()]
                getLocationFromAddress("$currentCity , ${country.countryName}", result = this::moveCameraToCurrentCountry)

                val fullNumber = if (number.startsWith("+")) number else "+${number}"
                commonViewModel?.insertNumberLocated(
                    PhoneNumberLocated(
                        phoneNumber = fullNumber,
                        countryName = country.countryName,
                        countryCode = country.id,
                        city = currentCity!!,
                        flags = country.flag,
                    )
                )
            }
        }
    }
    // Runs at once, before the asynchronous city lookup finishes.
    activity?.hideKeyboard()
}

/**
 * Uses the country's stored coordinates instead of geocoding, and needs currentCity to be set
 * beforehand. If lat, lng or the city is missing, nothing is drawn or saved. The saved record
 * carries lat/lng, so moveToDatabaseCountry can later skip geocoding.
 */
fun NumberLocatorFragment.moveToCurrentCountryByUsingUserPosition(number: String) {
    currentCountry?.let { country ->
        if (country.lat != null && currentCity!=null && country.lng!=null) {
            val location = LatLng(country.lat!!, country.lng!!)
            showCameraToPosition(location, 12f)
            drawMyLocation(location)
            val fullNumber = if (number.startsWith("+")) number else "+${number}"
            commonViewModel?.insertNumberLocated(
                PhoneNumberLocated(
                    phoneNumber = fullNumber,
                    countryName = country.countryName,
                    countryCode = country.id,
                    city = currentCity!!,
                    flags = country.flag,
                    lat = country.lat,
                    lng = country.lng
                )
            )
        }
    }
    activity?.hideKeyboard()
}

/**
 * Stored coordinates are used directly; otherwise the saved city and country are geocoded. If
 * geocoding yields no location, the map and currentCity are left as they were.
 */
fun NumberLocatorFragment.moveToDatabaseCountry(phoneNumberLocated: PhoneNumberLocated) {
    if (phoneNumberLocated.lat != null && phoneNumberLocated.lng != null) {
        val location = LatLng(phoneNumberLocated.lat!!, phoneNumberLocated.lng!!)
        currentCity = phoneNumberLocated.city
        showCameraToPosition(location, 12f)
        drawMyLocation(location)
    }
    else {
        getLocationFromAddress("${phoneNumberLocated.city} , ${phoneNumberLocated.countryName}",) { location ->
            location?.let {
                currentCity = phoneNumberLocated.city
                showCameraToPosition(location, 12f)
                drawMyLocation(location)
            }
        }
    }
    activity?.hideKeyboard()
}
//endregion

//region SEARCH
fun NumberLocatorFragment.getLocationFromAddress(strAddress: String, result: (LatLng?) -> Unit) {
    // Asks for up to five matches for the address and uses the first. The outcome goes to result
    // on Main through one of three paths: deliverLocation for a hit, notifyLocationUnavailable for
    // no match, and notifyLocationFailed for any exception.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // A detached fragment throws here, which is caught and reported to the caller through
            // notifyLocationFailed.
            val context = context!!

            val coder = Geocoder(context)
            // A blocking lookup, which is why the whole coroutine runs on IO.
            val addresses: List<Address>? = coder.getFromLocationName(strAddress, 5)
            if (!addresses.isNullOrEmpty()) {
                val location: Address = addresses[0]
                val latLng = LatLng(location.latitude, location.longitude)
                withContext(Dispatchers.Main) {
                    deliverLocation(result, latLng)
                }
            }
            else {
                withContext(Dispatchers.Main) {
                    notifyLocationUnavailable(result)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                notifyLocationFailed(result)
            }
        }
    }
}

/**
 * Runs on Main, and runCatching drops any error, for example when binding is no longer available.
 * The operator label needs both a country and a non-empty number; otherwise it shows the
 * input_number string, as the country label does when there is no country.
 */
fun NumberLocatorFragment.updateInfo() {
    CoroutineScope(Dispatchers.Main).launch {
        kotlin.runCatching {
            binding.apply {
                currentCountry?.let { country ->
                    currentNumber?.let { number ->
                        if (number.isNotEmpty()) {
                            txvNetworkOperatorName.text = getMobileNetworkOperator(country, number)
                        } else txvNetworkOperatorName.text = getString(R.string.input_number)
                    } ?: run {
                        txvNetworkOperatorName.text = getString(R.string.input_number)
                    }
                } ?: run {
                    txvNetworkOperatorName.text = getString(R.string.input_number)
                }
                currentCountry?.let { country ->
                    txvCountry.text = country.countryName
                } ?: run {
                    txvCountry.text = getString(R.string.input_number)
                }
            }
        }
    }
}

// Carrier is resolved only for Vietnamese numbers, by their local mobile prefix
fun getMobileNetworkOperator(country: CountryWithFlags, number: String): String {
    // Normalises both the number and the country's IDD to a leading '+', then turns the
    // international form into a local one. For example, "84912345678" with idd "84" becomes
    // "+84912345678" and then "0912345678", whose prefix "091" gives Vinaphone.
    var localNumber = if (!number.startsWith("+")) "+${number}" else number
    val idd = if (country.idd.startsWith("+")) country.idd else "+${country.idd}"
    if (localNumber.contains(idd)) {
        // replace swaps every occurrence of the IDD, and the check uses contains, so the IDD is
        // matched anywhere in the number, not only at its start.
        localNumber = localNumber.replace(idd, "0")
    }
    if (country.id == "VN") {
        // Needs at least three characters. A shorter local number throws here, and updateInfo's
        // runCatching absorbs that.
        return when (localNumber.substring(0, 3)) {
            "032", "033", "034", "035", "036", "037", "038", "039", "086", "096", "097", "098" -> "Viettel"
            "056", "058", "092" -> "Vietnamobile"
            "059", "099" -> "Gmobile"
            "070", "076", "077", "078", "079", "089", "090", "093" -> "Mobifone"
            "081", "082", "083", "084", "085", "088", "091", "094" -> "Vinaphone"
            else -> "Unknow"
        }
    }
    return "Unknow"
}

/**
 * Warms three placements of one kind, chosen by isConfigReward. These are the same names that
 * showRewardWhenSearch and showInterWhenSearch later show.
 */
fun NumberLocatorFragment.preloadAds() {
    if (isConfigReward()) {
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Rewared"
        )
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Rewared2"
        )
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Rewared3"
        )
    }
    else {
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Interstitial"
        )
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Interstitial2"
        )
        safePreloadAds(
            spaceNameConfig,"AM_Numberlocater-Search_Interstitial3"
        )
    }
}

/**
 * Reads the "number" ad config. A "native" type inflates the custom layout and passes
 * ConfigNative("360:123", 0, layout) as the default to getConfigNative. A "banner_collapsible"
 * type shows a 360:70 collapsible banner. A missing config or any other type shows nothing.
 */
fun NumberLocatorFragment.checkNativeOrCollapsible() {
    val configAds = MainActivity.listConfigAds["number"]
    val type = configAds?.type
    if (configAds != null && type == "native") {
        val ctx = requireContext()
        val customLayout = LayoutInflater.from(ctx).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
        val configNative = configAds.getConfigNative(ctx, ConfigNative("360:123", 0, customLayout))
        val adViewGroup = binding.adViewGroup
        val layoutAds = binding.layoutAds

        show3NativeUsePriorityScript(
            "number",

            "AM_Numberlocater_Native_small",
            "AM_Numberlocater_Native_small2",
            "AM_Numberlocater_Native_small3",

            MainActivity.timeDelayNative,
            configNative.adChoice, configNative.ratio, adViewGroup, layoutAds, configNative.viewAds
        )
    }
    else if (type == "banner_collapsible") {
        val adViewGroup = binding.adViewGroup
        showBannerCollapsible(
            spaceNameConfig = "number",
            spaceName = "AM_Numberlocater_Banner_collapsible",
            ratioView = "360:70",
            layoutToAttachAds = adViewGroup,
            layoutContainAds = binding.layoutAds
        )
    }

}

/**
 * Repeats only the native branch of checkNativeOrCollapsible, so a banner_collapsible config is
 * not reloaded here.
 */
fun NumberLocatorFragment.reloadNative() {
    val configAds = MainActivity.listConfigAds["number"]
    val type = configAds?.type
    if (configAds != null && type == "native") {
        val ctx = requireContext()
        val customLayout = LayoutInflater.from(ctx).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
        val configNative = configAds.getConfigNative(ctx, ConfigNative("360:123", 0, customLayout))
        val adViewGroup = binding.adViewGroup
        val layoutAds = binding.layoutAds

        show3NativeUsePriorityScript(
            "number",

            "AM_Numberlocater_Native_small",
            "AM_Numberlocater_Native_small2",
            "AM_Numberlocater_Native_small3",

            MainActivity.timeDelayNative,
            configNative.adChoice, configNative.ratio, adViewGroup, layoutAds, configNative.viewAds
        )
    }
}

/**
 * Runs once, and only after both position and map are ready. The flag is set before any async
 * work, so later calls return at once. A number starting with "0" is treated as local: the user's
 * position is reverse-geocoded to a country and the leading 0 is replaced by its IDD. Otherwise
 * the search runs with isShowInter false.
 */
fun NumberLocatorFragment.searchFirstNumber() {
    if (!isFirstNumberSearch && isPositionOk && isMapOk) {
        // If userPosition is null the flag stays set, so this automatic search never runs.
        isFirstNumberSearch = true
        val inputNumber = binding.edtInputNumber.text.toString()
        if (inputNumber.startsWith("0")) {
            userPosition?.let { userPosition -> CoroutineScope(Dispatchers.IO).launch {
                try {
                    val context = context!!

                    // Reverse geocoding is a blocking network call, so it runs on IO, and can throw;
                    // any exception is turned into the error observer below rather than crashing
                    // the first search.
                    val addresses = Geocoder(context).getFromLocation(userPosition.latitude, userPosition.longitude, 1)
                    // An empty list throws on [0], which the catch below turns into
                    // addResumeSearchObserver.
                    if (addresses != null) {
                        val address = addresses[0]
                        commonViewModel?.let { commonViewModel->
                            address?.let { addr->
                                commonViewModel.getCountryAndFlagsById(addr.countryCode) { country->
                                    if (country!=null) {
                                        // For example, input "0912345678" with idd "+84" becomes
                                        // "+84912345678". The length check always passes here,
                                        // because the input starts with "0".
                                        val fullNumber = if (inputNumber.length>0) "${country.idd}${inputNumber.substring(1)}" else inputNumber
                                        CoroutineScope(Dispatchers.Main).launch {
                                            setInputAndSearch(fullNumber)
                                        }
                                    }
                                    else {
                                        CoroutineScope(Dispatchers.Main).launch {
                                            addResumeSearchObserver()
                                        }
                                    }
                                }
                            } ?:run {
                                CoroutineScope(Dispatchers.Main).launch {
                                    // A missing address or view model falls back to a
                                    // SearchFirstNumberObserver on the lifecycle, instead of
                                    // addResumeSearchObserver.
                                    lifecycle.addObserver(SearchFirstNumberObserver(this@searchFirstNumber))
                                }
                            }
                        } ?:run {
                            CoroutineScope(Dispatchers.Main).launch {
                                lifecycle.addObserver(SearchFirstNumberObserver(this@searchFirstNumber))
                            }
                        }
                    }
                    else {
                        CoroutineScope(Dispatchers.Main).launch {
                            addResumeSearchObserver()
                        }
                    }
                }
                catch (e :Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        addResumeSearchObserver()
                    }
                }
            } }
        }
        else search(false)
    }
}

fun NumberLocatorFragment.infoEvent() {
    binding.btnQuest.setPreventDoubleClickScaleView {
        context?.let { context ->
            showDialogInfo(context, lifecycle)
        }
    }
}

/**
 * Input needs more than 7 characters. Saved records are checked first, so a number located before
 * reuses its earlier place instead of a new random one. isShowInter passes through to the ad step,
 * and runCatching catches only errors thrown while starting the lookup.
 */
fun NumberLocatorFragment.search(isShowInter: Boolean = true) {
    activity?.hideKeyboard()
    val inputNumber = binding.edtInputNumber.text.toString()
    if (inputNumber.length>7) {
        kotlin.runCatching {
            commonViewModel?.getLocatedByNumber(inputNumber) { phoneNumberLocated->
                if (phoneNumberLocated!=null) searchInDatabase(phoneNumberLocated, inputNumber, isShowInter)
                else searchInRandomPlace(inputNumber, isShowInter)
            }
        }
    } else {
        Toast.makeText(context, "We cant find any phone number like this", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Loads the country for the record's saved code, then applies the result on Main together with the
 * record.
 */
private fun NumberLocatorFragment.searchInDatabase(phoneNumberLocated: PhoneNumberLocated, number: String, isShowInter: Boolean) {
    commonViewModel?.getCountryAndFlagsById(phoneNumberLocated.countryCode) { country->
        CoroutineScope(Dispatchers.Main).launch {
            applyDatabaseSearch(country, this@searchInDatabase, isShowInter, number, phoneNumberLocated)
        }
    }

}

/**
 * Stops at once without a context. A contact matches when, after dropping its leading 0, it is
 * contained in the typed number. For example, contact "0912345678" becomes "912345678", which is
 * found in "+84912345678". Without a user position, the search falls back to the number's country.
 */
private fun NumberLocatorFragment.searchInRandomPlace(number: String, isShowInter: Boolean) {
    if (context == null) return
    commonViewModel?.getListContact(context!!) { listPhoneNumber->
        val userPosition = userPosition
        if (userPosition!=null) {
            // Numbers saved in the contacts are placed closer to the user
            val isContact = listPhoneNumber.find { phone->
                val phoneNumberContact = if (phone.startsWith("0") && phone.length>1) phone.substring(1) else phone
                number.contains(phoneNumberContact)
            } != null

            if (isContact) {
                // Contacts land 5–10 km from the user.
                searchRandomInRadius(10, 5, number, isShowInter)
            }
            else {
                // Counts only non-contact searches. The first three land within 5 km of the user,
                // and later ones land 60–300 km away.
                countForFirstUse+=1
                if (countForFirstUse<=3) searchRandomInRadius(5, 0, number, isShowInter)
                else searchRandomInRadius(300, 60, number, isShowInter)
            }
        }
        else {
            searchRandomInCountry(number, isShowInter)
        }
    }
}

/**
 * The country comes only from the number's dialling code; an unparsable number reports failure.
 */
private fun NumberLocatorFragment.searchRandomInCountry(number: String, isShowInter: Boolean) {
    getCountryIsoCode(number)?.let {countryCode->
        commonViewModel?.getCountryAndFlagsById(countryCode) { country->
            CoroutineScope(Dispatchers.Main).launch {
                applyRandomCountrySearch(country, this@searchRandomInCountry, isShowInter, number)
            }
        }
    } ?: run {
        onGetCountryFailed()
    }
}

/**
 * Reverse-geocodes a random point around the user. If the point's country matches the number's
 * region, with an exact or case-insensitive contains test, that point is used. Otherwise the
 * number's own country is loaded and searchRadiusCountry runs. Every dead end, including an
 * exception, calls onGetCountryFailed.
 */
private fun NumberLocatorFragment.searchRandomInRadius(maxRadius: Int, minRadius: Int, number: String, isShowInter: Boolean) {
    // Stays false only when userPosition is null, which then gets reported at the end.
    var isAllowSearch = false
    userPosition?.let { userPosition ->
        isAllowSearch = true

        val randomPoint = generateRandomPoint(
            LatLng(userPosition.latitude, userPosition.longitude),
            maxRadius,
            minRadius
        )

        try {
            if (context==null) {
                onGetCountryFailed()
                // let is inline, so this return leaves the whole function and skips the final
                // isAllowSearch check; failure has already been reported.
                return
            }

            val context = context!!

            val lat = randomPoint.latitude
            val lng = randomPoint.longitude
            // A blocking call made on whatever thread invoked this function.
            val addresses = Geocoder(context).getFromLocation(lat, lng, 1)
            if (addresses != null) {
                val address = addresses[0]
                address?.let { addr ->
                    val countryIso = getCountryIsoCode(number)
                    // For example, countryIso "VN" and a point in "VN" match, so the random point
                    // itself becomes the result.
                    if (countryIso == addr.countryCode || (countryIso?.contains(addr.countryCode, true) == true)) {
                        commonViewModel?.let { viewModel ->
                            viewModel.getCountryAndFlagsById(addr.countryCode) { country ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    applyRandomRadiusSearch(country, this@searchRandomInRadius, isShowInter, lat, lng, addr, number)
                                }
                            }
                        } ?: onGetCountryFailed()
                    }
                    else {
                        countryIso?.let { isoCode ->
                            commonViewModel?.let { viewModel ->
                                viewModel.getCountryAndFlagsById(isoCode) { country ->
                                    CoroutineScope(Dispatchers.Main).launch {
                                        searchRadiusCountry(country, isShowInter, number)
                                    }
                                }
                            } ?: onGetCountryFailed()
                        } ?: run {
                            onGetCountryFailed()
                        }
                    }
                } ?: run {
                    onGetCountryFailed()
                }
            }else {
                onGetCountryFailed()
            }
        }
        catch (e : Exception) {
            onGetCountryFailed()
        }
    }

    // Covers the missing-position case, because the let block above never ran.
    if (!isAllowSearch) onGetCountryFailed()
}

fun NumberLocatorFragment.myLocationEvent() {
    binding.btnNumberLocator.setPreventDoubleClickScaleView {
        userPosition?.let {
            // Zoom 16 is closer than the 12 used for search results.
            showCameraToPosition(it, 16f)
        }?: run {
            Toast.makeText(context, "Cant get device's position", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * True only when the config for spaceNameConfig has type "reward_video"; a missing config falls
 * back to interstitials.
 */
fun NumberLocatorFragment.isConfigReward(): Boolean {
    val config = MainActivity.listConfigAds[spaceNameConfig]
    return config?.type=="reward_video"
}

/**
 * With isShowInter false, onRewardShow runs at once and no dialog appears, as in the automatic
 * first search. Otherwise the dialog's failure path shows a toast and calls onRewardFailed. Its
 * success path shows a reward after a 500 ms loading view, preloads again, and hands onRewardShow
 * to RewardShownCallback. Without a context, neither callback runs.
 */
fun NumberLocatorFragment.showRewardWhenSearch(isShowInter: Boolean, onRewardShow: ()-> Unit, onRewardFailed: ()-> Unit) {
    if (!isShowInter) {
        onRewardShow.invoke()
        return
    }
    context?.let { context->
        showDialogRewardAds(
            context,
            lifecycle,
            failed = {
                Toast.makeText(this@showRewardWhenSearch.context, getString(R.string.get_reward_failed), Toast.LENGTH_SHORT).show()
                onRewardFailed.invoke()
            },
            success = {
                show3LoadedReward(
                    spaceNameConfig,

                    "AM_Numberlocater-Search_Rewared",
                    "AM_Numberlocater-Search_Rewared2",
                    "AM_Numberlocater-Search_Rewared3",

                    isShowLoadingView = true,
                    timeShowLoadingView = 500L,
                    isPreloadAfterShow = true,
                    onRewardGot = RewardShownCallback(onRewardShow, this@showRewardWhenSearch)
                )
            }
        )
    }
}

/**
 * Shows one of the three interstitial placements that preloadAds warms when the config is not a
 * reward type.
 */
fun NumberLocatorFragment.showInterWhenSearch() {
    show3LoadedInter(
        spaceNameConfig,

        "AM_Numberlocater-Search_Interstitial",
        "AM_Numberlocater-Search_Interstitial2",
        "AM_Numberlocater-Search_Interstitial3",

        true,
        500L,
        true,
        navOrBack = NoOpCallback
    )
}
//endregion


fun NumberLocatorFragment.backEvent() {
    // The on-screen button and the system back action share the same navigation rule.
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
    // Bound to the fragment as lifecycle owner, so the callback is removed when the fragment is
    // destroyed.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

/**
 * When the previous screen is numberListFragment, pops back to inputNumberFragment and keeps it
 * (inclusive false), which skips the list. Otherwise, or with no previous entry, it pops a single
 * screen.
 */
fun NumberLocatorFragment.onBackPressed() {
    navController.previousBackStackEntry?.destination?.let { dest->
        if (dest.id== R.id.numberListFragment) {
            navController.popBackStack(R.id.inputNumberFragment, false)
        }
        else {
            navController.popBackStack()
        }
    } ?:navController.popBackStack()
}

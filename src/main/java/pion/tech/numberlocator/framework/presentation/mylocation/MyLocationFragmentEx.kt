/*
 * Extension functions on MyLocationFragment that read the device's last known position,
 * reverse-geocode it into address fields, and wire up the back, copy, reset and ad views.
 * initLocation clears six status flags through resetValue and asks the fused location client for
 * the last location. Coordinates go to getLatLongDone, which geocodes on an IO coroutine and
 * writes the views on Main; a missing location or a task failure goes to getLatLongFailed instead.
 * resetEvent reads the done and failed flags written along that path to decide whether a new
 * lookup may start.
 */
package pion.tech.numberlocator.framework.presentation.mylocation

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.showBannerCollapsible
import pion.tech.numberlocator.framework.presentation.common.showLoadedInter
import pion.tech.numberlocator.framework.presentation.common.showNative
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

fun MyLocationFragment.backEvent() {
    // The callback is tied to the fragment's lifecycle, so it is dropped with the fragment. System
    // back and btnBack both go through onBackPressed, so either one leads to the same interstitial
    // call.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }

    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun MyLocationFragment.onBackPressed() {
    showLoadedInter(
        "Location-back",
        "AM_mylocation_back_interstitial",
        true,
        500L,
        isScreenType = false,
        timeOut = 7000L,
    ) {
        // Navigation happens only inside the lambda given to showLoadedInter, so leaving the
        // screen depends on that helper invoking it.
        findNavController().popBackStack()
        // popBackStack returns a Boolean, so an explicit Unit makes the lambda's last expression
        // Unit.
        Unit
    }
}

@SuppressLint("MissingPermission")
fun MyLocationFragment.initLocation() {
    Toast.makeText(context, "Getting location data...", Toast.LENGTH_SHORT).show()
    // Flags are cleared before the request, so values from an earlier completed run cannot satisfy
    // resetEvent's done check.
    resetValue()
    activity?.let {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    isGetLatLongSuccess = true
                    getLatLongDone(latitude = latitude, longitude = longitude)
                    Log.d("CHECKLOCATION", "addOnSuccessListener: $latitude $longitude")
                } else {
                    isGetLatLongFailed = true
                    getLatLongFailed()
                }
            }
            .addOnFailureListener { e ->
                isGetLatLongFailed = true
                getLatLongFailed()
                Log.d("CHECKLOCATION", "addOnFailureListener: ${e.message}")
            }.addOnCompleteListener {
                // This runs on success and on failure alike, so isGetLatLongDone becomes true
                // whichever way the task ends.
                isGetLatLongDone = true
            }
    }
}

@SuppressLint("SetTextI18n")
fun MyLocationFragment.getLatLongDone(latitude: Double, longitude: Double) {
    binding.txvLatitude.text = latitude.toString()
    binding.txvLongitude.text = longitude.toString()
    // The Geocoder call blocks, so it runs on Dispatchers.IO, and every view write is switched
    // back to Main.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // At most one result is requested. An empty list makes get(0) throw. A detached
            // fragment makes context!! throw. Either exception lands in the catch below and fills
            // the fields with error text.
            val addresses: List<Address>? =
                Geocoder(context!!).getFromLocation(latitude, longitude, 1)
            withContext(Dispatchers.Main) {
                addresses?.get(0)?.let { address ->
                    isGetAddressSuccess = true
                    binding.txvAddress.text = address.getAddressLine(0)
                    // adminArea fills the city field and subAdminArea fills the region field.
                    binding.txvCity.text = address.adminArea
                    binding.txvCountry.text = address.countryName
                    binding.txvRegion.text = address.subAdminArea
                } ?: run {
                    isGetAddressFailed = true
                    binding.txvAddress.text = ERROR_STRING
                    binding.txvCity.text = ERROR_STRING
                    binding.txvCountry.text = ERROR_STRING
                    binding.txvRegion.text = ERROR_STRING
                }
            }
        } catch (ignored: Exception) {
            withContext(Dispatchers.Main) {
                isGetAddressFailed = true
                binding.txvAddress.text = ERROR_STRING
                binding.txvCity.text = ERROR_STRING
                binding.txvCountry.text = ERROR_STRING
                binding.txvRegion.text = ERROR_STRING
            }
        }
        // This is set after the Main block has returned, on the IO thread, whether the lookup
        // succeeded or failed.
        isGetAddressDone = true
    }
}

fun MyLocationFragment.getLatLongFailed() {
    // No address lookup follows a failed position, so that step is done too and reload can retry.
    isGetAddressDone = true
    binding.txvLatitude.text = ERROR_STRING
    binding.txvLongitude.text = ERROR_STRING
    binding.txvAddress.text = ERROR_STRING
    binding.txvCity.text = ERROR_STRING
    binding.txvCountry.text = ERROR_STRING
    binding.txvRegion.text = ERROR_STRING
}

/**
 * Each button copies its field's current text, including ERROR_STRING after a failure, and does
 * nothing while the field is empty.
 */
fun MyLocationFragment.copyEvent() {
    binding.apply {
        btnCopyLatitude.setPreventDoubleClickScaleView {
            val text = txvLatitude.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }

        }
        btnCopyLongitude.setPreventDoubleClickScaleView {
            val text = txvLongitude.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }
        }
        btnCopyAddress.setPreventDoubleClickScaleView {
            val text = txvAddress.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }
        }
        btnCopyRegion.setPreventDoubleClickScaleView {
            val text = txvRegion.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }
        }
        btnCopyCity.setPreventDoubleClickScaleView {
            val text = txvCity.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }
        }
        btnCopyCountry.setPreventDoubleClickScaleView {
            val text = txvCountry.text.toString()
            if (text.isNotEmpty()) {
                copyText(text)
            }
        }
    }
}

fun MyLocationFragment.copyText(text: String) {
    context?.let {
        val clipboard: ClipboardManager =
            it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "text" is the clip's label; only the second argument is the copied content.
        val clip = ClipData.newPlainText("text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(it, "Coppied", Toast.LENGTH_SHORT).show()
    }
}

fun MyLocationFragment.showNative() {
    // The ad config keyed "Location" picks the format. A missing config, or a type other than the
    // two checked here, shows no ad.
    val configAds = MainActivity.listConfigAds["Location"]
    if (configAds?.type == "native") {
        val layout = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_native_medium_logotop_ctabot,
                null
            )
        // The ratio string, the 0 and the inflated layout are defaults handed to getConfigNative,
        // whose returned object supplies the ratio, adChoice and view used below.
        val configNative = configAds.getConfigNative(
            context, ConfigNative(
                "360:123",
                0,
                layout
            )
        )
        showNative(
            "Location",
            "Am_Mylocation_Native_small",
            configNative.ratio,
            configNative.adChoice,
            binding.adViewGroup,
            binding.layoutAds,
            configNative.viewAds
        )
    } else if (configAds?.type == "banner_collapsible") {
        showBannerCollapsible(
            "Location",
            "Am_Mylocation_banner_collapsible",
            "360:70",
            layoutToAttachAds = binding.adViewGroup,
            layoutContainAds = binding.layoutAds,
        )
    }
}

fun MyLocationFragment.resetEvent() {
    binding.btnReset.setPreventDoubleClickScaleView {
        // A new lookup starts only after both the lat/long and address steps have set their done
        // flags (a failed position marks the address step done). A failure on either step shows
        // the error toast, and anything else means a lookup is still running.
        if (isGetLatLongDone && isGetAddressDone) {
            initLocation()
        } else if (isGetLatLongFailed || isGetAddressFailed) {
            Toast.makeText(context, "Connection error!", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Getting data!", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * With all six flags false, a reset tap before any listener fires falls through to the "Getting
 * data!" branch.
 */
fun MyLocationFragment.resetValue() {
    isGetLatLongDone = false
    isGetLatLongSuccess = false
    isGetLatLongFailed = false
    isGetAddressDone = false
    isGetAddressSuccess = false
    isGetAddressFailed = false
}

/*
 * Runs the phone number search screen as a fragment that also takes map-ready and Play services
 * connection callbacks. init loads ads, shows the info text, sets up the map and the click
 * handlers, then fills the input from the "number" argument. onMapReady and onConnected only pass
 * control on to mapReady and onClientConnectionConnected. keyboardListener shows or hides the
 * notice container as the soft keyboard opens or closes, and onDestroy detaches it.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.databinding.FragmentNumberLocatorBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment

class NumberLocatorFragment :
    BaseFragment<FragmentNumberLocatorBinding>(FragmentNumberLocatorBinding::inflate), OnMapReadyCallback,
    ConnectionCallbacks {

    var yourLocationMarker: MarkerOptions? = null
    var currentCity: String? = null
    var userPosition: LatLng? = null
    var marker: MarkerOptions? = null

    var mGoogleApiClient: GoogleApiClient? = null

    var mGoogleMap: GoogleMap? = null

    var countForFirstUse = 0

    var checkSearchAgain = false

    var isMapOk: Boolean = false
    var lastNumber: String = ""
    var spaceNameConfig: String = "number-search"


    @SuppressLint("SetTextI18n")
    override fun init(view: View) {

        preloadAds()

        // Both readiness flags are cleared on every init, so a recreated view starts as not ready
        // until the map and position are set again.
        isPositionOk = false
        isMapOk = false

        binding.txvInfo.also {
            it.text = MainActivity.infoUpdate
        }

        backEvent()
        initMap()
        searchEvent()
        clearSearchEvent()
        noticeEvent()
        infoEvent()
        myLocationEvent()

        // The result is null when arguments is null or the key holds null, so the next line turns
        // it into "" before it goes into the input.
        var number = arguments?.getString("number", "")
        if (number == null) number = ""
        binding.edtInputNumber.setText(number)

        checkNativeOrCollapsible()
    }

    override fun onStop() {
        super.onStop()
        Log.d("CHECKREWARD", "onStop")
    }

    override fun onResume() {
        super.onResume()
        Log.d("CHECKREWARD", "onResume")
    }

    override fun onPause() {
        super.onPause()
        Log.d("CHECKREWARD", "onPause")
    }

    override fun subscribeObserver(view: View) {}


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Any exception from the removal is swallowed, so onDestroy finishes even if the
            // binding or listener can no longer be reached.
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        } catch (e: Exception) {
        }
    }


    var isPositionOk: Boolean = false
    var isFirstNumberSearch = false


    /**
     * Keyboard height is the root view height minus the visible frame height. For example, a 2000
     * px root with a frame from 50 to 1200 gives 850, so the notice shows. With a frame from 50 to
     * 2000 it gives 50, so the notice hides.
     */
    val keyboardListener = OnGlobalLayoutListener {
        try {
            val r = Rect()
            binding.root.rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight =
                requireView().rootView.height // screenHeight = rootView height, r.bottom = lower of usable area

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight - (r.bottom - r.top)
            // The 300 px margin keeps bar-sized gaps, such as the status bar, from counting as an
            // open keyboard.
            if (keypadHeight > 300) {
                // keyboard is opened
                binding.noticeContainer.visibility = View.VISIBLE
            } else {
                binding.noticeContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    var currentNumber: String? = null

    override fun onConnected(bundle: Bundle?) {
        onClientConnectionConnected()
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    var currentCountry: CountryWithFlags? = null

    override fun onMapReady(googleMap: GoogleMap) {
        mapReady(googleMap)
    }

}

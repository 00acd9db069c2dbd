/*
 * Shows countries with their dialing codes and filters them by the text typed into a search field.
 * The shared view model delivers the countries; they are copied into listCountryCode, and filter()
 * then copies the matching entries into listDisplay for the adapter. Every text change runs
 * filter() again. The back button and system back both show a back interstitial before leaving the
 * screen. The ad at the bottom is a native or a collapsible banner, depending on the "Area" ad
 * config.
 */
package pion.tech.numberlocator.framework.presentation.areacode

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentAreaCodeBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.areacode.adapter.AreaCode
import pion.tech.numberlocator.framework.presentation.areacode.adapter.AreaCodeAdapter
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.common.showBannerCollapsible
import pion.tech.numberlocator.framework.presentation.common.showLoadedInter
import pion.tech.numberlocator.framework.presentation.common.showNative
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

class AreaCodeFragment :
    BaseFragment<FragmentAreaCodeBinding>(FragmentAreaCodeBinding::inflate) {

    /**
     * The RecyclerView gets this adapter in initRecyclerView, and filter() fills it.
     */
    val adapter = AreaCodeAdapter()

    /**
     * The full, unfiltered country list, rebuilt each time the view model callback fires.
     */
    val listCountryCode: MutableList<AreaCode> = arrayListOf()

    /**
     * The filtered subset on screen. The same list object is submitted on every filter, so
     * notifyDataSetChanged is what makes the rows redraw.
     */
    val listDisplay: MutableList<AreaCode> = arrayListOf()
    /**
     * The interstitial is preloaded first so it can be ready when the user goes back. The
     * RecyclerView is set up before data is requested so filter() always has an attached adapter.
     */
    override fun init(view: View) {
        safePreloadAds("Area-back", "AM_areacode_back_interstitial")
        initRecyclerView()
        getAllCountryNumberCode()
        searchEvent()
        backEvent()
        showAdsNative()
    }

    private fun initRecyclerView() {
        binding.rcvAreaCode.apply {
            layoutManager = LinearLayoutManager(this@AreaCodeFragment.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = this@AreaCodeFragment.adapter
        }
    }

    override fun subscribeObserver(view: View) {

    }

    private fun getAllCountryNumberCode() {
        commonViewModel?.getAllCountriesFlags {
            // Clearing first means a repeated callback replaces the entries rather than adding
            // duplicates.
            listCountryCode.clear()
            it.forEach { flags ->
                listCountryCode.add(
                    AreaCode(
                        name = flags.countryName,
                        code = flags.id,
                        codeNumber = flags.idd
                    )
                )
            }
            // Runs filter() on the main dispatcher because it reads the EditText and updates the
            // adapter.
            CoroutineScope(Dispatchers.Main).launch {
                filter()
            }
        }
    }

    private fun searchEvent() {
        binding.edtInputCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is read again from the field inside filter(), not taken from s.
                filter()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun filter() {
        try {
            listDisplay.clear()
            // Matching is a case-insensitive substring test, so "ind" keeps "India" and
            // "Indonesia". An empty query keeps every country.
            listDisplay.addAll(listCountryCode.filter { it.name.contains(binding.edtInputCountry.text.toString(), true) })
            adapter.submitList(listDisplay)
            adapter.notifyDataSetChanged()
        } catch (_: Exception) {
        }
    }

    private fun backEvent() {
        binding.btnBack.setPreventDoubleClickScaleView {
            onBackPressed()
        }
        // Registered with this fragment as lifecycle owner, so it handles system back only while
        // the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this@AreaCodeFragment, true) {
            onBackPressed()
        }
    }

    /**
     * popBackStack runs in the lambda passed to showLoadedInter, so leaving the screen waits for
     * the ad flow to finish.
     */
    private fun onBackPressed() {
        showLoadedInter(
            "Area-back",
            "AM_areacode_back_interstitial",
            true,
            500L,
            null,
            false,
            7000L
        ) {
            navController.popBackStack()
            Unit
        }
    }

    private fun showAdsNative() {
        // Neither case runs when the config entry is missing or its type is neither value, so no
        // ad is shown.
        when (MainActivity.listConfigAds["Area"]?.type) {
            "native" -> {
                MainActivity.listConfigAds["Area"]?.run {
                    // Inflates the medium native layout with no parent and asks for a 360:123
                    // ratio.
                    getConfigNative(context, ConfigNative("360:123", 0, LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null))).run {
                        showNative(
                            spaceNameConfig = "Area",
                            spaceName = "Am_Areacode_Native_small",
                            ratioView = ratio,
                            adChoice = adChoice,
                            layoutToAttachAds = binding.adViewGroup,
                            layoutContainAds = binding.layoutAds,
                            viewAdsInflateFromXml = viewAds
                        )
                    }
                }
            }

            "banner_collapsible" -> {
                showBannerCollapsible(
                    spaceNameConfig = "Area",
                    spaceName = "Am_Areacode_banner_collapsible",
                    ratioView = "360:70",
                    layoutToAttachAds = binding.adViewGroup,
                    layoutContainAds = binding.layoutAds
                )
            }
        }
    }
}

/*
 * Fragment showing a selectable language list through SettingLanguageAdapter. A row tap first
 * reveals the OK button, then passes the tapped model to onClickLanguage. init runs a fixed setup
 * sequence: back handling, the example map, the current language, the list, OK handling,
 * showNative and preloadOnBoard.
 */
package pion.tech.numberlocator.framework.presentation.language

import android.view.View
import pion.tech.numberlocator.databinding.FragmentLanguageBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.util.show

class LanguageFragment() :
    BaseFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate) {

    var isReloadAds: Boolean = false
    val listLanguage: MutableList<LanguageSettingModel> = mutableListOf()

    val adapter: SettingLanguageAdapter =
        SettingLanguageAdapter {
            // Runs on every row tap, not only the first, so the button stays visible once any
            // language is picked.
            binding.btnOk.show()
            onClickLanguage(it)
        }

    var currentLanguage = "en"
    var inputLanguage = "en"
    val mapExample: MutableMap<String, Pair<String, String>> =
        mutableMapOf()

    override fun init(view: View) {
        backEvent()
        createMapExample()
        getCurrentLanguage()
        initRecyclerView()
        okEvent()
        showNative()
        preloadOnBoard()
    }

    override fun subscribeObserver(view: View) {

    }
}

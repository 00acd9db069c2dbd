package pion.tech.numberlocator.framework.presentation.common

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Holds no state; the Inject constructor is what lets Hilt supply it.
 */
@HiltViewModel
class NavViewModel @Inject constructor() : ViewModel()

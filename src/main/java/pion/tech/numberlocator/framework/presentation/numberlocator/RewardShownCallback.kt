/*
 * A callback that runs the wrapped action first and then calls reloadNative on the given
 * NumberLocatorFragment.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

class RewardShownCallback(
    private val onRewardShow: () -> Unit,
    private val fragment: NumberLocatorFragment
) : () -> Unit {
    override fun invoke() {
        onRewardShow.invoke()
        fragment.reloadNative()
    }
}

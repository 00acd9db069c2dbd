package pion.tech.numberlocator.framework.presentation.numberlocator

/**
 * Second callback to showRewardWhenSearch; it changes nothing.
 */
object RandomRadiusNoOpAction : () -> Unit {

    override fun invoke() {
        // Không làm gì cả
    }
}

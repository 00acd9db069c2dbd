package pion.tech.numberlocator.framework.presentation.numberlocator

/**
 * Second callback to showRewardWhenSearch; that path leaves fragment state untouched.
 */
object RandomSearchNoOpAction : () -> Unit {

    override fun invoke() {
        // Không làm gì cả
    }
}

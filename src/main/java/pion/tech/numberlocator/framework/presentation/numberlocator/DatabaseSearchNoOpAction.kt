package pion.tech.numberlocator.framework.presentation.numberlocator

/**
 * Passed as the second callback to showRewardWhenSearch, so that path changes no state.
 */
object DatabaseSearchNoOpAction : () -> Unit {

    override fun invoke() {
        // Không làm gì cả
    }
}

/*
 * A shared callback that does nothing, usable wherever a () -> Unit is expected.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}

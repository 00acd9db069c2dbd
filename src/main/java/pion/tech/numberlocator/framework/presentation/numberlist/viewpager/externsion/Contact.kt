/*
 * A mutable name and number for one row; both start null.
 */
package pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion

data class Contact(
    var displayName: String? = null,
    var phoneNumber: String? = null,
)

/*
 * Holds the three strings one area-code row displays, unchanged.
 */
package pion.tech.numberlocator.framework.presentation.areacode.adapter

data class AreaCode(
    val name: String,
    val code: String,
    val codeNumber: String,
)

package pion.tech.numberlocator.util

object Constant {
    var isPremium = false
}

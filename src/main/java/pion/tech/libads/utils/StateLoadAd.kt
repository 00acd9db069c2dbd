package pion.tech.libads.utils

/** Load state of one ad; NULL means no ad object exists for the space. */
enum class StateLoadAd {
    /**
     * After a timeout an ad stays LOADING until the network answers.
     */
    NONE, LOADING, SUCCESS, FAILED, HAS_BEEN_OPENED, NULL
}

package com.test.dialognew

/** What the user chose in the rate dialog. */
interface DialogNewInterface {
    /**
     * star is 0 to 3 here. It is 0 when rate is tapped before any star.
     */
    fun onFB(star: Int)
    fun onRate(star: Int)
    fun onCancelFB()
    fun onCancelRate()
}

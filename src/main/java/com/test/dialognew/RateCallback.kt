/*
 * Star events from the rate dialog; showDialogRate calls only onClickStar.
 */
package com.test.dialognew

interface RateCallback {
    fun onClickStar(star: Int)
    fun onFBShow(star: Int)
    fun onFBChoose(choose: String)
}

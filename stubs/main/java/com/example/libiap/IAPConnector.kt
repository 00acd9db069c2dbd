// Stand-in for the purchase library (the Play billing service, which cannot be reached here). It answers
// "not bought": no purchase is owned, no product details come back and a purchase flow ends in an error.
// Only a test's own call to onPurchased (the store's side of a completed purchase) makes it bought.
package com.example.libiap

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.iaplibrary.model.ProductModel

object IAPConnector {
    private val listeners = mutableListOf<SubscribeInterface>()
    private val products = mutableMapOf<String, ProductModel>()
    private val purchased = MutableLiveData<Boolean?>(false)

    fun addIAPListener(listener: SubscribeInterface) {
        listeners.add(listener)
    }

    fun isPurchasesIap(): LiveData<Boolean?> = purchased

    fun getProductById(productId: String): ProductModel? = products[productId]

    fun buyIap(activity: Activity, productId: String) {
        listeners.toList().forEach { it.subscribeError("Billing service unavailable: $productId not bought") }
    }

    /** The store's side of a completed purchase; nothing in the app calls it. */
    fun onPurchased(product: ProductModel) {
        products[product.productId] = product
        purchased.postValue(true)
        listeners.toList().forEach { it.subscribeSuccess(product) }
    }
}

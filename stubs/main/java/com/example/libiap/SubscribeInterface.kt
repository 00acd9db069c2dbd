// Stand-in for the purchase library's listener (billing service).
package com.example.libiap

import com.example.iaplibrary.model.ProductModel

interface SubscribeInterface {
    fun subscribeSuccess(productModel: ProductModel)
    fun subscribeError(error: String)
}

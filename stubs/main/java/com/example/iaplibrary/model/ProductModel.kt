// Stand-in for the purchase library's product model (billing service): the fields the app reads.
package com.example.iaplibrary.model

data class ProductModel(val productId: String, val formattedPrice: String?)

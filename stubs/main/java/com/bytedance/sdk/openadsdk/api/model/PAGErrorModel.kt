// Stand-in for the Pangle (PAG) SDK's error model, given to a show that fails.
package com.bytedance.sdk.openadsdk.api.model

class PAGErrorModel(val errorCode: Int, val errorMessage: String)

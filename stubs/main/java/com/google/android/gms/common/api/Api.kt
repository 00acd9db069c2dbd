// Stand-in for Play services' Api handle: names a service a GoogleApiClient is built with.
package com.google.android.gms.common.api

class Api internal constructor(val name: String)

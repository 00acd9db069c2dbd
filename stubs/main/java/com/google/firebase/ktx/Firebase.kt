// Stand-in for Firebase's Kotlin entry point (the Firebase services cannot be reached here).
package com.google.firebase.ktx

object Firebase

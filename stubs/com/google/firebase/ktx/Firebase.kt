// Stand-in for the Firebase Kotlin entry point (not served by the registry).
package com.google.firebase.ktx

object Firebase

// Stand-in for Firebase (not served here): the entry object of the Kotlin API.
package com.google.firebase

object Firebase

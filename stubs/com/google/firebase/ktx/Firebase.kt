// Stand-in for Firebase's older ktx entry object (not served here).
package com.google.firebase.ktx

object Firebase

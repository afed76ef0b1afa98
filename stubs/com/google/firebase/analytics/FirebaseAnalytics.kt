// Stand-in for Firebase Analytics (not served here): each logged event is kept in memory and
// written to the log; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Every event logged so far, oldest first: name and parameters. */
    val events: MutableList<Pair<String, Bundle>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        // No name check here, unlike Firebase Analytics, which drops events with invalid names.
        events.add(name to bundle)
        Log.i("FirebaseAnalytics", "event $name $bundle")
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context?): FirebaseAnalytics = instance
    }
}

// Thin hand-on under the merged name DeviceIdentifierSubmitter calls (g_2.Q { }): kotlinx.coroutines.coroutineScope.
package com.facebook.appevents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <R> g_2.Q(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)

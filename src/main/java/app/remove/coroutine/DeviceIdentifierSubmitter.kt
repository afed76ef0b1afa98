/*
 * Gathers the Android ID, a country code, the device model, the OS release, a timestamp in seconds
 * and a fixed app version. It joins these with the account id into one pipe-separated string and
 * takes an MD5 hash of it. The raw fields and the hash then go to DeviceInfoRequest. Any exception
 * along the way is logged and swallowed, so callers never see a failure.
 */
package app.remove.coroutine

import android.os.Build
import android.provider.Settings
import app.remove.util.appPreferences
import app.remove.util.readString
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.repository.SubscriptionRepository
import timber.log.Timber

class DeviceIdentifierSubmitter(
    private val userId: String, private val repository: SubscriptionRepository
) {
    suspend fun run() {
        try {
            val contentResolver = repository.context.contentResolver
            val deviceId =
                Settings.Secure.getString(
                    contentResolver, Settings.Secure.ANDROID_ID
                )
            // The stored COUNTRY_CODE preference wins, and the default locale's country is used
            // only when that read gives null.
            val country = appPreferences().readString(
                "COUNTRY_CODE"
            ) ?: Locale.getDefault().country
            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            // Seconds rather than milliseconds, and the same value feeds both the hash and the
            // request, so the two stay consistent.
            val epochTime = System.currentTimeMillis() / 1000
            val appVersion = "4.9.1"
            val accountId = userId
            val delimiter = "|"
            // Order and delimiter define the hash input, for example
            // "abc|android|u1|US|1000|Pixel|14|4.9.1". Reordering the fields changes every hash.
            val joined =
                listOf(
                    deviceId,
                    "android",
                    accountId,
                    country,
                    epochTime,
                    deviceModel,
                    osVersion,
                    appVersion,
                ).joinToString(delimiter)
            val digest = MessageDigest.getInstance("MD5").digest(joined.toByteArray(Charsets.UTF_8))
            // Hex form of the MD5 digest, zero-padded to 32 digits
            val deviceHash = BigInteger(1, digest).toString(16).padStart(32, '0')

            // coroutineScope suspends until the request finishes, so its exceptions reach the
            // catch below.
            coroutineScope {
                DeviceInfoRequest(
                    repository,
                    deviceId,
                    accountId,
                    country,
                    epochTime,
                    deviceModel,
                    osVersion,
                    appVersion,
                    0,
                    deviceHash
                ).run()
            }
        } catch (error: Exception) {
            Timber.tag("LogService").e(error, "Unable to submit acknowledgePurchase")
            Timber.e(error)
        }
    }
}

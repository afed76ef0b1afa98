// Stand-in for the vendor backend that receives device info (not reachable here): records each call.
package common

import java.util.Collections
import timber.log.Timber

class AppDispatcher {
    data class DeviceInfo(
        val androidId: String,
        val platform: String,
        val accountId: String,
        val country: String,
        val timestamp: Long,
        val deviceModel: String,
        val osVersion: String,
        val appVersion: String,
        val variant: Int,
        val deviceHash: String
    )

    /** Every device info sent so far, oldest first. */
    val sentDeviceInfo: MutableList<DeviceInfo> = Collections.synchronizedList(mutableListOf())

    suspend fun sendDeviceInfo(
        androidId: String,
        platform: String,
        accountId: String,
        country: String,
        timestamp: Long,
        deviceModel: String,
        osVersion: String,
        appVersion: String,
        variant: Int,
        deviceHash: String
    ) {
        val info = DeviceInfo(
            androidId, platform, accountId, country, timestamp, deviceModel, osVersion, appVersion, variant, deviceHash
        )
        sentDeviceInfo.add(info)
        Timber.i("sendDeviceInfo %s", info)
    }
}

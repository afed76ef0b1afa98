/*
 * Forwards its stored fields to the repository dispatcher's sendDeviceInfo in one suspending call,
 * adding the fixed platform string "android" as the second argument. Whatever that call returns
 * becomes the result of run.
 */
package app.remove.coroutine

import ixvelio.app.remove.repository.SubscriptionRepository

class DeviceInfoRequest(
    private val repository: SubscriptionRepository,
    private val androidId: String,
    private val accountId: String,
    private val country: String,
    private val timestamp: Long,
    private val deviceModel: String,
    private val osVersion: String,
    private val appVersion: String,
    private val variant: Int,
    private val deviceHash: String
) {
    suspend fun run() = repository.dispatcher.sendDeviceInfo(
        androidId,
        "android",
        accountId,
        country,
        timestamp,
        deviceModel,
        osVersion,
        appVersion,
        variant,
        deviceHash
    )
}

/*
 * Registers each service as a Koin singleton, created on first resolution; SubscriptionRepository
 * gets the Android context plus two dependencies that Koin resolves by type.
 */
package ixvelio.app.remove

import billing.PlanConfig
import common.AppDispatcher
import config.AppConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import manager.AppManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import service.AppService
import store.AppStore

/** The app's services, subscriptions and the backend they report to. */
val appModule = module {
    single { AppStore() }
    single { AppConfig() }
    single { AppManager() }
    single { AppService() }
    single { PlanConfig() }
    single { AppDispatcher() }
    single { SubscriptionRepository(androidContext(), get(), get()) }
}

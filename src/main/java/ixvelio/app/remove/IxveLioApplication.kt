/*
 * Sets up the process at launch in a fixed order: shared utilities, then the Koin modules, then
 * logging, then the install referrer and the subscriptions. The service properties are lazy Koin
 * lookups, so they must not be read before startKoin runs; the debug log line in onCreate is what
 * first resolves four of them. appScope runs on the main thread under a SupervisorJob, so one
 * failing child does not cancel the others. onInstallReferrer is where the fetched referrer gets
 * stored.
 */
package ixvelio.app.remove

import android.app.Application
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.remove.coroutine.SubscriptionSyncTask
import app.remove.editor.editorModule
import app.remove.utils.SharedUtils
import app.startup.InstallReferrerCoroutine
import app.startup.ServiceResolver
import com.android.installreferrer.api.InstallReferrerClient
import config.AppConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import manager.AppManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import service.AppService
import store.AppStore
import timber.log.Timber

class IxveLioApplication : Application() {
    /**
     * lateinit and set in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var referrerClient: InstallReferrerClient

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Resolved from Koin on first read; ServiceResolver's index picks the class.
    val appStore: AppStore by lazy(ServiceResolver(this, 0) as () -> AppStore)
    val appConfig: AppConfig by lazy(ServiceResolver(this, 1) as () -> AppConfig)
    val appManager: AppManager by lazy(ServiceResolver(this, 2) as () -> AppManager)
    val appService: AppService by lazy(ServiceResolver(this, 3) as () -> AppService)
    val subscriptionRepository: SubscriptionRepository
        by lazy(ServiceResolver(this, 4) as () -> SubscriptionRepository)

    override fun onCreate() {
        super.onCreate()
        // Runs before startKoin and before the referrer check, which reads
        // SharedUtils.getInstallReferrer.
        SharedUtils.init(this)
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule, editorModule)
        }
        Timber.plant(Timber.DebugTree())
        Timber.d("Services: %s, %s, %s, %s", appStore, appConfig, appManager, appService)

        referrerClient = InstallReferrerClient.newBuilder(this).build()
        // First run: nothing stored yet, so the install referrer is fetched once.
        if (SharedUtils.getInstallReferrer() == null) {
            // Runs on Dispatchers.IO even though appScope defaults to the main thread.
            val fetchReferrer = InstallReferrerCoroutine(this, null) as suspend CoroutineScope.() -> Unit
            appScope.launch(Dispatchers.IO, block = fetchReferrer)
        }

        // The subscriptions connect and load the plans with the process, and the purchases held
        // are restored, which sets the premium state. The process lifecycle is started by its
        // startup provider; a host that starts no library providers gets it started here.
        AppInitializer.getInstance(this).initializeComponent(ProcessLifecycleInitializer::class.java)
        // subscriptionRepository is resolved from Koin here on its first read, then receives the
        // process lifecycle's events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(subscriptionRepository)
        // run receives the launched coroutine's scope as this.
        appScope.launch { SubscriptionSyncTask(subscriptionRepository).run(this) }
    }

    override fun onTerminate() {
        stopKoin()
        Timber.uprootAll()
        super.onTerminate()
    }

    /** The install referrer ("" when it could not be had) is kept in the preferences. */
    fun onInstallReferrer(referrer: String) {
        SharedUtils.setInstallReferrer(referrer)
    }
}

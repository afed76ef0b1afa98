/*
 * Koin module: singletons for preferences, settings and the local AI server, and objects built per
 * injection from the view model's Uri parameter.
 */
package app.remove.editor

import aiserver.LocalAiServer
import app.remove.coroutine.EditHistory
import app.remove.coroutine.ImageStore
import app.remove.coroutine.ScanRepository
import app.remove.coroutine.SettingsRepository
import app.remove.storage.PreferenceStore
import ixvelio.app.remove.network.ApiService
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The editor's objects. The view model takes one optional parameter, the Uri of the photo to edit
 * (the Activity intent's data); SubscriptionRepository comes from the app's module.
 */
val editorModule = module {
    single { PreferenceStore() }
    single { SettingsRepository() }
    // The API service is a local AI server working in a folder of the app's cache.
    single<ApiService> { LocalAiServer(File(androidContext().cacheDir, "ai-server")) }
    // With no parameter the Uri is null, and the first preview read throws FileNotFoundException.
    factory { params -> ImageStore(androidContext(), params.getOrNull()) }
    factory { params -> ScanRepository(androidContext(), get(), get { params }) }
    // A factory, so each injection gets fresh, empty undo and redo stacks.
    factory { EditHistory() }
    viewModel { params ->
        RemoveObjectViewModel(get(), get(), androidContext(), get(), get { params }, get())
    }
}

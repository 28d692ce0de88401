/*
 * Configures Koin when invoked: registers the Application as its Android context, then adds a
 * module that provides InfoViewModel and SettingsViewModel.
 */
package startup

import android.app.Application
import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import viewmodel.InfoViewModel

/**
 * Kind 9: the app's Koin declaration, its context and view models.
 */
class StartupDeclaration(private val app: Application, private val kind: Int) : (KoinApplication) -> Unit {

    override fun invoke(application: KoinApplication) {
        // The SettingsViewModel factory's androidContext() returns this Application.
        application.androidContext(app)
        application.modules(module {
            viewModel { InfoViewModel() }
            viewModel { SettingsViewModel(androidContext()) }
        })
    }
}

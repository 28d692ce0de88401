package startup

import android.app.Application
import diapp.ContainerApplication
import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.InfoViewModel

/**
 * Kind 9: the app's Koin declaration, its context and view models.
 */
class StartupDeclaration(private val app: Application, private val kind: Int) : (ContainerApplication) -> Unit {

    override fun invoke(application: ContainerApplication) {
        application.container.androidContext(app)
        application.container.modules(module {
            viewModel { InfoViewModel() }
            viewModel { SettingsViewModel(androidContext()) }
        })
    }
}

package diapp

import org.koin.core.KoinApplication

/**
 * A new Koin application, not yet started.
 */
class ContainerApplication {
    val container: KoinApplication = KoinApplication.init()

    fun createEagerInstances() {
        container.createEagerInstances()
    }
}

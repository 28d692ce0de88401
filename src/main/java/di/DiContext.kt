package di

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * Koin's global context: instance is its lock, current the started application (null until started).
 */
object DiContext {
    val instance: GlobalContext = GlobalContext

    var current: KoinApplication?
        get() = GlobalContext.getKoinApplicationOrNull()
        set(value) {
            if (value == null) GlobalContext.stopKoin() else GlobalContext.startKoin(value)
        }
}

package di

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

/**
 * Koin's global context: instance is its lock, current the started application (null until started).
 */
object DiContext {
    val instance: GlobalContext = GlobalContext

    var current: KoinApplication?
        // stopKoin() clears only the running Koin, so that is what tells whether one is started
        get() = if (GlobalContext.getOrNull() == null) null else GlobalContext.getKoinApplicationOrNull()
        set(value) {
            if (value == null) GlobalContext.stopKoin() else GlobalContext.startKoin(value)
        }
}

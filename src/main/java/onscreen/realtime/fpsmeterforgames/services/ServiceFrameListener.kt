/*
 * Turns each fps reading into overlay text and, when status-bar mode is on, into a refreshed
 * notification.
 */
package onscreen.realtime.fpsmeterforgames.services

/**
 * Shows each measured fps in the overlay text and, in status-bar mode, in the notification icon.
 */
class ServiceFrameListener(val service: FPSCounterService) : (Int) -> Unit {
    override fun invoke(fps: Int) {
        service.text.text = fps.toString()
        // The mode is read on every reading, and notify with the same id replaces the shown
        // notification instead of adding a new one.
        if (service.settings.statusBarModePref.get()) {
            service.notificationManager.notify(FPSCounterService.NOTIFICATION_ID, service.buildNotification(fps, true))
        }
    }
}

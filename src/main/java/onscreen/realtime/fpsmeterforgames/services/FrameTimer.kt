/*
 * Implements a self-reposting Choreographer callback that counts frames and, once enough time has
 * passed, reports a rate and restarts the count.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.view.Choreographer

/**
 * Counts frames and, once per the listener's service updateInterval, hands the frames per second
 * measured since the last hand-off to the listener.
 */
class FrameTimer : Choreographer.FrameCallback {
    var frameCount = 0
    /**
     * Frame time of the last report; each count is measured from it.
     */
    var lastUpdateNanos = 0L
    var listener: ServiceFrameListener? = null

    override fun doFrame(frameTimeNanos: Long) {
        frameCount++
        val listener = listener
        val elapsedNanos = frameTimeNanos - lastUpdateNanos
        // The interval is read on every frame, so an update_interval change applies at once.
        if (listener != null && elapsedNanos >= listener.service.updateInterval * 1_000_000L) {
            // For example, 12 frames in 200 ms give 60.
            listener.invoke(Math.round(frameCount * 1_000_000_000.0 / elapsedNanos).toInt())
            frameCount = 0
            lastUpdateNanos = frameTimeNanos
        }
        // A posted callback runs only once, so it posts itself again to keep counting; frames are
        // counted even while no listener is set.
        Choreographer.getInstance().postFrameCallback(this)
    }
}

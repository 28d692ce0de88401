/*
 * Runs a service that floats a text overlay above other apps and counts display frames through a
 * Choreographer frame callback. onCreate adds the overlay window, posts a FrameTimer whose
 * listener holds this service, registers for preference changes and applies every stored style.
 * onStartCommand makes the service foreground with a stop action, and onDestroy or that stop
 * action tears this down again. Preference changes reach the update methods through
 * onSharedPreferenceChanged, and those methods change the text view and the shared layoutParams.
 * runningState tells observers whether the service is running.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.util.TypedValue
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.lifecycle.MutableLiveData
import kotlin.LazyThreadSafetyMode
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.views.CustomStrokedTextView

/**
 * Registered as its own preference listener from the end of onCreate until onDestroy, so style
 * changes apply while the overlay is shown.
 */
class FPSCounterService : Service(), SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var windowManager: WindowManager
    lateinit var floatingView: View
    /**
     * Assigned in onCreate before the listener is registered; every update method reads it, so
     * calling one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var text: CustomStrokedTextView
    var frameCallback: FrameTimer? = null
    /**
     * Built on first access from this service's context; the synchronized lazy gives every caller
     * the same FpsSettings instance.
     */
    val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FpsSettings(this) }
    var lastUpdateTime: Long = 0
    val notificationManager by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Starts at 200 and is replaced from updateIntervalPref in onCreate and whenever
     * "update_interval" changes.
     */
    var updateInterval: Long = 200L

    // Status bar icons, one per FPS value starting at 1
    val iconResIds = listOf(
        2131231232, 2131231343, 2131231355, 2131231366, 2131231377,
        2131231388, 2131231399, 2131231410, 2131231421, 2131231233, 2131231244, 2131231255, 2131231266, 2131231277,
        2131231288, 2131231299, 2131231310, 2131231321, 2131231332, 2131231344, 2131231346, 2131231347, 2131231348,
        2131231349, 2131231350, 2131231351, 2131231352, 2131231353, 2131231354, 2131231356, 2131231357, 2131231358,
        2131231359, 2131231360, 2131231361, 2131231362, 2131231363, 2131231364, 2131231365, 2131231367, 2131231368,
        2131231369, 2131231370, 2131231371, 2131231372, 2131231373, 2131231374, 2131231375, 2131231376, 2131231378,
        2131231379, 2131231380, 2131231381, 2131231382, 2131231383, 2131231384, 2131231385, 2131231386, 2131231387,
        2131231389, 2131231390, 2131231391, 2131231392, 2131231393, 2131231394, 2131231395, 2131231396, 2131231397,
        2131231398, 2131231400, 2131231401, 2131231402, 2131231403, 2131231404, 2131231405, 2131231406, 2131231407,
        2131231408, 2131231409, 2131231411, 2131231412, 2131231413, 2131231414, 2131231415, 2131231416, 2131231417,
        2131231418, 2131231419, 2131231420, 2131231422, 2131231423, 2131231424, 2131231425, 2131231426, 2131231427,
        2131231428, 2131231429, 2131231430, 2131231431, 2131231234, 2131231235, 2131231236, 2131231237, 2131231238,
        2131231239, 2131231240, 2131231241, 2131231242, 2131231243, 2131231245, 2131231246, 2131231247, 2131231248,
        2131231249, 2131231250, 2131231251, 2131231252, 2131231253, 2131231254, 2131231256, 2131231257, 2131231258,
        2131231259, 2131231260, 2131231261, 2131231262, 2131231263, 2131231264, 2131231265, 2131231267, 2131231268,
        2131231269, 2131231270, 2131231271, 2131231272, 2131231273, 2131231274, 2131231275, 2131231276, 2131231278,
        2131231279, 2131231280, 2131231281, 2131231282, 2131231283, 2131231284, 2131231285, 2131231286, 2131231287,
        2131231289, 2131231290, 2131231291, 2131231292, 2131231293, 2131231294, 2131231295, 2131231296, 2131231297,
        2131231298, 2131231300, 2131231301, 2131231302, 2131231303, 2131231304, 2131231305, 2131231306, 2131231307,
        2131231308, 2131231309, 2131231311, 2131231312, 2131231313, 2131231314, 2131231315, 2131231316, 2131231317,
        2131231318, 2131231319, 2131231320, 2131231322, 2131231323, 2131231324, 2131231325, 2131231326, 2131231327,
        2131231328, 2131231329, 2131231330, 2131231331, 2131231333, 2131231334, 2131231335, 2131231336, 2131231337,
        2131231338, 2131231339, 2131231340, 2131231341, 2131231342, 2131231345
    )

    override fun onCreate() {
        super.onCreate()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Inflate the floating view and initialize the TextView
        floatingView = LayoutInflater.from(this).inflate(R.layout.activity_f_p_s_counter, null)
        // Adds the view with the companion's shared layoutParams, the same object that
        // updateOffset later edits in place.
        windowManager.addView(floatingView, layoutParams)

        text = floatingView.findViewById(R.id.fps_text_view)

        frameCallback?.let { Choreographer.getInstance().removeFrameCallback(it) }
        val timer = FrameTimer()
        frameCallback = timer
        timer.apply {
            listener = ServiceFrameListener(this@FPSCounterService)
            // Sets the timer's start time and zero frame count just before it is posted, so the
            // first measured span starts here.
            lastUpdateNanos = System.nanoTime()
            frameCount = 0
        }

        Choreographer.getInstance().postFrameCallback(timer)

        // Registered only after text is assigned, because the callback writes to text and would
        // fail on an uninitialized property.
        settings.prefs.registerOnSharedPreferenceChangeListener(this)

        updateTextSize()
        updateColor()
        updateStroke()
        // Applies the stored offsets now, because the view was added with whatever margins
        // layoutParams held before.
        updateOffset(settings.offsetX, settings.offsetY)
        updateInterval = settings.updateIntervalPref.get().toLong()

        text.visibility = if (settings.overlayModePref.get()) View.VISIBLE else View.GONE
        // With status bar mode off, the plain notification with fps 0 is reposted under the shared
        // NOTIFICATION_ID.
        if (!settings.statusBarModePref.get()) {
            notificationManager.notify(NOTIFICATION_ID, buildNotification(0, false))
        }
    }

    override fun onDestroy() {
        // Observers see false before any teardown steps run.
        runningState.value = false
        super.onDestroy()
        settings.prefs.unregisterOnSharedPreferenceChangeListener(this)
        // Both properties are checked because onCreate may have stopped before assigning them, and
        // removeView needs a view that was added.
        if (::windowManager.isInitialized && ::floatingView.isInitialized) {
            windowManager.removeView(floatingView)
        }
        // Stops further frame callbacks, which would otherwise keep reaching the listener after
        // this service is destroyed.
        frameCallback?.let { Choreographer.getInstance().removeFrameCallback(it) }
        notificationManager.cancel(NOTIFICATION_ID)
        stopForeground(STOP_FOREGROUND_DETACH)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Keys not listed here, and a null key, match no branch and are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "text_size" -> updateTextSize()
            "is_overlay_mode" -> text.visibility = if (settings.overlayModePref.get()) View.VISIBLE else View.GONE
            "is_status_bar_mode" -> {
                // Only the switch to off reposts the plain notification; switching it on changes
                // nothing here.
                if (!settings.statusBarModePref.get()) {
                    notificationManager.notify(NOTIFICATION_ID, buildNotification(0, false))
                }
            }
            "is_stroke" -> updateStroke()
            "color_index" -> updateColor()
            "stroke_color_index" -> updateStroke()
            "text_offset_x" -> updateOffset(settings.offsetX, settings.offsetY)
            "text_offset_y" -> updateOffset(settings.offsetX, settings.offsetY)
            "update_interval" -> updateInterval = settings.updateIntervalPref.get().toLong()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The close action in the notification sends this action; the service stops and returns
        // START_NOT_STICKY, so the system does not restart it.
        if (intent?.action == "action_stop_service") {
            frameCallback?.let { Choreographer.getInstance().removeFrameCallback(it) }
            notificationManager.cancel(NOTIFICATION_ID)
            stopForeground(STOP_FOREGROUND_DETACH)
            stopSelf()
            return START_NOT_STICKY
        }

        // Notification channels exist only from API 26; creating a channel that already exists
        // again is allowed, so repeated start commands are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("FPSCounterForegroundServiceChannel", "FPS Counter", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }

        // The notification posted here uses the same id that notify and cancel use elsewhere, so
        // later updates replace it.
        startForeground(NOTIFICATION_ID, buildNotification(0, false))
        // START_STICKY asks the system to recreate the service if it is killed.
        runningState.value = true
        return START_STICKY
    }

    /**
     * Both branches share the stop action and the channel; isPro picks between fixed text and a
     * per-FPS small icon with the number as text.
     */
    fun buildNotification(fps: Int, isPro: Boolean): Notification {
        val stopIntent = Intent(this, FPSCounterService::class.java).apply {
            action = "action_stop_service"
        }

        // Targets this service with the stop action, so tapping the action arrives in
        // onStartCommand; FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras.
        val stopPendingIntent = PendingIntent.getService(
            this,
            267,
            stopIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return if (!isPro) {
            NotificationCompat.Builder(this, "FPSCounterForegroundServiceChannel").apply {
                setContentTitle(getString(2132017737))
                setContentText(getString(R.string.rt_notification_text))
                setSmallIcon(R.drawable.rt_ic_notification)
                setColor(Color.WHITE)
                addAction(
                    R.drawable.rt_ic_close_noty,
                    getString(R.string.rt_notification_close),
                    stopPendingIntent
                )
                setOngoing(true)
            }.build()
        } else {
            // The index is clamped to the list: fps 0 gives index 0, fps 60 gives index 59, and
            // any fps beyond the list size uses the last entry.
            val drawableRes = iconResIds[(fps - 1).coerceIn(0, iconResIds.size - 1)]
            NotificationCompat.Builder(this, "FPSCounterForegroundServiceChannel").apply {
                setContentTitle(getString(2132017736))
                setContentText(fps.toString())
                setSmallIcon(drawableRes)
                setColor(Color.WHITE)
                addAction(
                    R.drawable.rt_ic_close_noty,
                    getString(R.string.rt_notification_close),
                    stopPendingIntent
                )
                setOngoing(true)
            }.build()
        }
    }

    fun updateColor() {
        text.invalidate()
        // colorIndexPref must be a valid index into settings.colors, or this throws. The
        // ColorItem's color is the color int.
        val color = settings.colors[settings.colorIndexPref.get()]
        text.setTextColor(color.color)
        text.invalidate()
    }

    fun updateStroke()
    {
        // Both branches index settings.colors, so strokeColorIndexPref and colorIndexPref must
        // both be valid indices.
        val colors = settings.colors
        text.invalidate()
        if(settings.strokePref.get())
        {
            // Stroke on: width 3 in the stroke color.
            text.setStrokeWidth(3f)
            text.setStrokeColor(colors[settings.strokeColorIndexPref.get()].color)
        }
        else
        {
            // Stroke off: width 0, and the stroke color is set to the text color so any leftover
            // edge matches the text.
            text.setStrokeWidth(0f)
            text.setStrokeColor(colors[settings.colorIndexPref.get()].color)
        }

        text.invalidate()
    }

    fun updateTextSize() {
        text.invalidate()

        val appDisplayMetrics = applicationContext.resources.displayMetrics
        val fontScale = appDisplayMetrics.scaledDensity
        // Converts the stored sp value to pixels using the display metrics.
        val updatedTextSizeInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            settings.textSizePref.get().toFloat(),
            applicationContext.resources.displayMetrics)
        // Dividing by scaledDensity undoes that conversion: with linear scaling, 20 sp at
        // scaledDensity 3 gives 60 px, and 20 is passed on.
        val newTextTotalPixels = updatedTextSizeInPixels / fontScale
        text.setTextSize(newTextTotalPixels)

        text.invalidate()
    }

    fun updateOffset(x: Int, y: Int) {
        text.invalidate()
        // Preference values are divided by 100 to make window margins, which are fractions of the
        // screen: 25 becomes 0.25, a quarter of the width or height.
        val updateOffsetX = x / 100.0F
        val updateOffsetY = y / 100.0F

        // apply changes the shared layoutParams object and passes it back, so the new margins stay
        // in place for later updates.
        windowManager.updateViewLayout(floatingView, layoutParams.apply {
            horizontalMargin = updateOffsetX
            verticalMargin = updateOffsetY
        })
    }

    companion object {
        /**
         * Also used as the PendingIntent request code in buildNotification.
         */
        const val NOTIFICATION_ID = 267

        /**
         * Has no value until the first start command sets it to true; onDestroy sets it to false.
         */
        val runningState = MutableLiveData<Boolean>()

        // Shared overlay parameters; the offset margins are updated in place
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        ).apply {
            // Top-left gravity makes the margins count from the top-left corner of the screen.
            gravity = Gravity.TOP or Gravity.LEFT
            // Draws the whole overlay window at 80 percent opacity.
            alpha = 0.8F
        }
    }
}

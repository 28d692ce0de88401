/*
 * Fills the info screen's views with display and graphics facts. These are the OpenGL ES version,
 * the density bucket, the resolution and a named resolution class, the refresh rate, the physical
 * size, the HDR formats and GL_EXT_color_buffer_float support, which is tested on a short-lived
 * EGL context. It also shows the view model's device summary and the screen-off timeout.
 * populateDeviceInfo computes everything again on each call and caches nothing. It runs from
 * onInit, from every onResume, and from brightnessObserver, which is registered in onResume and
 * removed in onPause.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.info

import android.content.Context
import android.content.pm.FeatureInfo
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import base.BaseFragment
import databinding.FragmentInfoBinding
import kotlin.math.sqrt
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.InfoViewModel

class InfoFragment : BaseFragment<MainActivity, FragmentInfoBinding>() {
    override val layoutId = R.layout.fragment_info
    /**
     * Resolved through Koin on first access. It is used only for getDeviceInfo.
     */
    private val viewModel: InfoViewModel by viewModel()

    override fun onInit() {
        populateDeviceInfo()
    }

    private fun populateDeviceInfo() {
        // With no host activity, the method returns before touching any view.
        val activity = hostActivity ?: return
        with(binding()) {

            // OpenGL ES version
            val pm = activity.packageManager
            // isNullOrEmpty also covers a null array and falls back to "OpenGL ES 1.0".
            val featureInfos = pm.systemAvailableFeatures
            val glVersion = if (!featureInfos.isNullOrEmpty()) {
                // By Android convention, the system feature with a null name carries
                // reqGlEsVersion instead of naming a feature.
                featureInfos.firstOrNull { it.name == null }?.let { featureInfo ->
                    val reqGlEsVersion = featureInfo.reqGlEsVersion
                    // The major version is in the upper 16 bits and the minor version in the lower
                    // 16. For example, 0x00030002 gives 3 for the upper half and 2 for the lower
                    // half, so the text is "OpenGL ES 3.2".
                    if (reqGlEsVersion != FeatureInfo.GL_ES_VERSION_UNDEFINED) {
                        "OpenGL ES ${(reqGlEsVersion and 0xffff.inv()) shr 16}.${reqGlEsVersion and 0xffff}"
                    } else {
                        "OpenGL ES 1.0"
                    }
                } ?: "OpenGL ES 1.0"
            } else {
                "OpenGL ES 1.0"
            }
            openGlValue.text = glVersion
            // DPI
            val dpi = activity.resources.displayMetrics.densityDpi
            // Each bucket starts at its standard density: 160 is mdpi, 480 is xxhdpi.
            val dpiCategory = when (dpi) {
                in 0 until 160 -> "ldpi"
                in 160 until 240 -> "mdpi"
                in 240 until 320 -> "hdpi"
                in 320 until 480 -> "xhdpi"
                in 480 until 640 -> "xxhdpi"
                else -> "xxxhdpi"
            }
            // For example, 420 falls in 320 until 480, which gives "420 dpi (xhdpi)".
            val dpiText = "$dpi dpi ($dpiCategory)"
            dpiValue.text = dpiText
            // Resolution
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            // getRealMetrics counts the whole panel, system bar areas included. Width and height
            // follow the current rotation, so in landscape the longer side is the width.
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            // For example, 1080 x 2400 gives a ratio of 2.222.
            val ratio = height.toFloat() / width.toFloat()
            // Branches are tested from the widest down and the first match wins, so the thresholds
            // must stay in descending order. Height or ratio then picks within a branch. For
            // example, 1440 x 3200 skips the 1536 branch, meets width >= 1440, and with a ratio of
            // 2.22 >= 1.78 gets wqhd_1440.
            val resolutionCategory = when {
                width >= 4320 -> {
                    if (height >= 17280) {
                        R.string.sixteen_k
                    } else if (height >= 7680) {
                        R.string.eight_k
                    } else {
                        R.string.four_k
                    }
                }

                width >= 2880 -> {
                    if (height >= 5200) {
                        R.string.five_k
                    } else if (height >= 5120) {
                        R.string._5k
                    } else {
                        R.string.wqhd_plus
                    }
                }

                width >= 2400 -> {
                    if (height >= 3840) {
                        R.string.four_k_plus
                    } else {
                        R.string.wqhd
                    }
                }

                width >= 2160 -> {
                    if (height >= 4632) {
                        R.string.six_k
                    } else if (height >= 4096) {
                        R.string.four_k_4096
                    } else if (height >= 3840) {
                        R.string.four_k_3840
                    } else {
                        R.string.wqhd_2160
                    }
                }

                width >= 2048 -> {
                    if (height >= 3200) {
                        R.string.three_k
                    } else {
                        R.string.dci_four_k
                    }
                }

                width >= 1536 -> {
                    // Exactly 1536 wide and wider than 1536 give different names, once for heights
                    // above 2048 and once for heights up to 2048.
                    if (height > 2048) {
                        if (width > 1536) {
                            R.string.two_k
                        } else {
                            R.string.qxga
                        }
                    } else {
                        if (width > 1536) {
                            R.string.qxga_plus
                        } else {
                            R.string.qxga_1536
                        }
                    }
                }

                width >= 1440 -> {
                    if (ratio >= 16f / 9f) {
                        R.string.wqhd_1440
                    } else {
                        R.string.qhd
                    }
                }

                width >= 1200 -> R.string.wxga

                width >= 1080 -> R.string.hd_plus

                width >= 720 -> R.string.hd

                width >= 540 -> R.string.qhd_540

                // A 480-wide screen is named only for the exact heights 720, 854 and 960. Any
                // other height gives unknown.
                width >= 480 -> {
                    when (height) {
                        720 -> R.string.hd_720

                        854 -> R.string.fwvga

                        960 -> R.string.hvga

                        else -> R.string.unknown
                    }
                }

                else -> R.string.low_resolution
            }
            val category = activity.getString(resolutionCategory)
            // "+" is added when the ratio is at least 18.5/9, about 2.056. For example, 1080 x
            // 2340 (2.167) gets it and 1080 x 1920 (1.778) does not.
            val resolution = if (ratio < 18.5f / 9f) {
                category
            } else {
                "$category+"
            }
            val resolutionText = "$width x $height ($resolution)"
            resolutionValue.text = resolutionText
            // Refresh rate
            val refreshRate =
                (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate.toInt()
            val refreshRateText = "$refreshRate Hz"
            refreshRateValue.text = refreshRateText
            // Size Screen
            val sizeWindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val sizeMetrics = DisplayMetrics()
            sizeWindowManager.defaultDisplay.getRealMetrics(sizeMetrics)
            // xdpi and ydpi are physical pixels per inch on each axis. For example, 1080 px at 400
            // dpi gives 2.70 inches.
            val screenWidthInches = sizeMetrics.widthPixels / sizeMetrics.xdpi
            val screenHeightInches = sizeMetrics.heightPixels / sizeMetrics.ydpi
            val screenDiagonalInches = sqrt(
                (screenWidthInches * screenWidthInches + screenHeightInches * screenHeightInches).toDouble()
            ).toFloat()
            // String.format uses the default locale, so the decimal separator can be a comma.
            val widthText = String.format("%.2f", screenWidthInches)
            val heightText = String.format("%.2f", screenHeightInches)
            val diagonalText = String.format("%.2f", screenDiagonalInches)

            // HDR
            val arrFormatHDR = mutableListOf<String>()
            // Below Android O the list stays empty and the screen shows "-". Reported HDR types
            // other than these four are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val hdrCapabilities = display.hdrCapabilities
                hdrCapabilities?.supportedHdrTypes?.forEach { hdrFormat ->
                    when (hdrFormat) {
                        Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> {
                            arrFormatHDR.add("Dolby Vision")
                        }
                        Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS -> {
                            arrFormatHDR.add("HDR10+")
                        }
                        Display.HdrCapabilities.HDR_TYPE_HDR10 -> {
                            arrFormatHDR.add("HDR10")
                        }
                        Display.HdrCapabilities.HDR_TYPE_HLG -> {
                            arrFormatHDR.add("HLG")
                        }
                    }
                }
            }
            val unknownStr = "-"
            val formatHDR = if (arrFormatHDR.isEmpty()) {
                unknownStr
            } else {
                arrFormatHDR.joinToString(", ")
            }
            hdrValue.text = formatHDR

            // Height comes before width in the text, using the rounded values from above.
            val screenSizeText = "Height: $heightText, Width: $widthText, Diagonal: $diagonalText"
            screenSizeValue.text = screenSizeText
            // GL_EXT_color_buffer_float support, checked on a 1x1 pbuffer surface
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            EGL14.eglInitialize(display, null, 0, null, 0)
            val attribList =
                intArrayOf(
                    EGL14.EGL_RENDERABLE_TYPE,
                    EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE,
                    EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
                )
            val numConfigs = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(1)
            // At most one matching config is requested, and configs[0] is used for both the
            // surface and the context.
            EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size, numConfigs, 0)
            val surfaceAttribs = intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE)
            val surface = EGL14.eglCreatePbufferSurface(display, configs[0], surfaceAttribs, 0)
            val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
            val context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
            EGL14.eglMakeCurrent(display, surface, surface, context)
            // The result is a space-separated list of extension names. The check is a
            // case-sensitive substring match, and a null string gives "No".
            val extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS)
            var result = "No"
            if (extensions != null && extensions.contains(
                    "GL_EXT_color_buffer_float",
                    ignoreCase = false
                )
            ) {
                result = "Yes"
                // Both branches unbind, destroy the context and the 1x1 surface and terminate the
                // display, so no EGL state outlives this check.
                EGL14.eglMakeCurrent(
                    display,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
                )
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, context)
                EGL14.eglTerminate(display)
            } else {
                EGL14.eglMakeCurrent(
                    display,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_SURFACE,
                    EGL14.EGL_NO_CONTEXT
                )
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, context)
                EGL14.eglTerminate(display)
            }
            colorBufferFloatValue.text = result
            // Recomputed on every refresh, like the other fields.
            deviceInfoValue.text = viewModel.getDeviceInfo(activity)
            // time off screen


            var screenTimeoutDuration = unknownStr
            // SCREEN_OFF_TIMEOUT is stored in milliseconds, and integer division drops the
            // remainder. For example, 30000 gives 30 and 15500 gives 15.
            val time = try {
                val timeoutDuration = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.SCREEN_OFF_TIMEOUT
                )
                timeoutDuration / 1000
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                -1
            }
            if (time != -1) {
                screenTimeoutDuration = "$time sec."
            }
            screenTimeoutValue.text = screenTimeoutDuration
        }
    }

    override fun onPause() {
        // Unregistering here matches the registration in onResume, so brightness changes trigger
        // refreshes only while the fragment is resumed.
        hostActivity?.contentResolver?.unregisterContentObserver(brightnessObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        with(hostActivity?.contentResolver) {
            this?.let {
                // Each brightness change reruns populateDeviceInfo in full. The observer is
                // removed in onPause.
                this.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                    false,
                    brightnessObserver
                )
            }
        }
        // Runs on each resume, so values that changed while paused, such as rotation or the
        // timeout setting, are read again.
        populateDeviceInfo()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, and onChange is
     * delivered there. populateDeviceInfo sets view text, so that thread must be the main thread.
     */
    private val brightnessObserver =
        object : android.database.ContentObserver(Handler()) {
            // selfChange is ignored. Any brightness change reruns the whole refresh, including the
            // EGL context setup and teardown.
            override fun onChange(selfChange: Boolean) {
                populateDeviceInfo()
            }
        }
}

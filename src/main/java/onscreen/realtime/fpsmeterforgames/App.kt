/*
 * Sets up the application, but only in the app's main process: it seeds stored color presets,
 * prepares billing state and the theme, rewrites the remote config defaults, configures ad
 * settings, creates or reuses an ad mediation manager, and finally starts the global Koin
 * container. onCreate runs these steps in a fixed order and stores their results in static holders
 * such as BillingConfig, PrefsHolder and AdsHolder, where other code reads them. When the current
 * process cannot be identified as the main one, onCreate returns right after super.onCreate.
 */
package onscreen.realtime.fpsmeterforgames

import model.ColorItem

import billing.BillingManager
import billing.ConfigUpdateHandler

import adapi.AdFormat
import adapi.AdManager
import adapi.ManagerOptions

import adconfig.AdsSettingsHolder

import adlisteners.InitListener

import ads.AdsHolder

import config.RemoteConfig

import configdata.ConfigContainer
import configdata.ConfigValue
import configdata.ParameterHandler

import executors.SameThreadExecutor

import prefs.PrefsHolder

import purchases.BillingConfig

import startup.StartupDeclaration

import storage.ColorPresetStore

import tasks.TaskContinuation

import util.ValueRange

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue

import androidx.appcompat.widget.A_2
import androidx.fragment.app.c_2

import com.velvovik.internal.services.m_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.lang.ref.WeakReference

import org.json.JSONException
import org.json.JSONObject

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException

class App : Application() {
    companion object{
        init {
            ValueRange(30, 45, 1)
        }

        @JvmField
        val colorPresets: List<ColorItem> = listOf(ColorItem("Green", Color.parseColor("#0be020")),
                ColorItem("Yellow", Color.parseColor("#eef20d")),
                ColorItem("Orange", Color.parseColor("#ffa800")),
                ColorItem("Red", Color.parseColor("#f20d0d")),
                ColorItem("Peorple", Color.parseColor("#eb00ff")),
                ColorItem("Blue", Color.parseColor("#08c9f3"))
        )

    }


    override fun onCreate() {
        super.onCreate()
        // Everything below runs in the app's main process only
        val isMainProcess: Boolean
        // Application.getProcessName exists only from API 28. Below that, the name is read by
        // reflection from ActivityThread.currentProcessName, with a fallback that matches this pid
        // in the running process list.
        if (Build.VERSION.SDK_INT < 28) {
            val currentProcessName: Any? = try {
                val declaredMethod = Class.forName("android.app.ActivityThread", false,
                        Application::class.java.classLoader).getDeclaredMethod("currentProcessName")
                declaredMethod.isAccessible = true
                // Any throwable, including a null result failing the !! check, gives null, so the
                // pid lookup below is used instead.
                declaredMethod.invoke(null)!!
            } catch (e: Throwable) {
                null
            }
            if (currentProcessName is String) {
                isMainProcess = TextUtils.equals(currentProcessName, packageName)
            } else {
                val myPid = android.os.Process.myPid()
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> =
                    activityManager.runningAppProcesses
                // An empty list, or no entry with this pid, means the process cannot be
                // identified, and the whole of onCreate is skipped.
                if (runningAppProcesses.isEmpty()) {
                    return
                }
                val info = runningAppProcesses.firstOrNull { it.pid == myPid } ?: return
                isMainProcess = TextUtils.equals(info.processName, packageName)
            }
        } else {
            isMainProcess = TextUtils.equals(Application.getProcessName(), packageName)
        }
        if (!isMainProcess) {
            return
        }

        val db = ColorPresetStore(this)
        // Presets are saved only when the store is empty, so presets already stored are never
        // overwritten here.
        if (db.getPresets().isEmpty()) {
            db.savePresets(colorPresets)
        }

        Log.d("MYTAG (Billing)", "Initialization of billing...")
        // These holders are filled before the config and ad steps below, so code reading
        // BillingConfig later finds them set.
        BillingConfig.context = this
        BillingConfig.isDebug = false
        BillingConfig.manager = BillingManager()
        val appContext = this.applicationContext
        // With force set to false, SubscriptionTheme_Dark only adds attributes the theme does not
        // already define and leaves existing ones unchanged.
        appContext.theme.applyStyle(R.style.SubscriptionTheme_Dark, false)
        PrefsHolder.preferences = appContext.getSharedPreferences("billing", Context.MODE_PRIVATE)

        val configListener = ConfigUpdateHandler.instance
        val remoteConfig = RemoteConfig.getInstance()
        val map: MutableMap<String, Any> = HashMap()

        // Collect every config value: activated values first, then defaults
        val parameterHandler = remoteConfig.parameterHandler
        // Keys are the union of both caches, so a key present in only one of them is still
        // visited, and a key present in both is visited once.
        val keys = HashSet<String>()
        val activatedCache = parameterHandler.activatedCache
        keys.addAll(ParameterHandler.getKeys(activatedCache))
        val defaultsCache = parameterHandler.defaultsCache
        keys.addAll(ParameterHandler.getKeys(defaultsCache))
        val configValuesMap = HashMap<String, ConfigValue>()
        // For each key, an activated value wins, gets source 2 and notifies listeners for that
        // key. Otherwise the default is used with source 1. If neither exists, the key is logged
        // and gets an empty string with source 0. For example, a key found only in defaults with
        // value "5" becomes ConfigValue("5", 1).
        for (key in keys) {
            val activatedValue = ParameterHandler.getValue(activatedCache, key)
            val configValue: ConfigValue
            if (activatedValue != null) {
                parameterHandler.notifyListeners(ParameterHandler.getContainer(activatedCache), key)
                configValue = ConfigValue(activatedValue, 2)
            } else {
                val defaultValue = ParameterHandler.getValue(defaultsCache, key)
                if (defaultValue != null) {
                    configValue = ConfigValue(defaultValue, 1)
                } else {
                    ParameterHandler.logMissingValue(key, "FirebaseRemoteConfigValue")
                    configValue = ConfigValue("", 0)
                }
            }
            configValuesMap[key] = configValue
        }
        // Keep only the values that currently come from the defaults
        configValuesMap.forEach { (key, value) ->
            if (value.source == 1) {
                // Keys with activated values are left out of map, so only entries that came from
                // the defaults are written back as defaults below.
                map[key] = if (value.source == 0) "" else value.value
                    ?: throw IllegalArgumentException("Value is null, and cannot be converted to the desired type.")
            }
        }


        val colorPrimaryDark = TypedValue()
        val colorPrimary = TypedValue()


        // With resolveRefs true, attribute references are followed to the final value before
        // coerceToString turns it into text.
        appContext.theme.resolveAttribute(R.attr.colorPrimary, colorPrimary, true)
        appContext.theme.resolveAttribute(R.attr.colorPrimaryDark, colorPrimaryDark, true)
        val paramsMap = HashMap<String,String>()
        // Both theme colors are added under sub_trial and sub_premium and replace any config key
        // with the same name.
        map["sub_trial"] = colorPrimaryDark.coerceToString()
        map["sub_premium"] = colorPrimary.coerceToString()
        // Byte arrays become strings through the String constructor with the default charset;
        // every other value uses toString, so paramsMap holds only strings for the JSONObject.
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            if (value is ByteArray) {
                paramsMap[key] = kotlin.text.String(value)
            } else {
                paramsMap[key] = value.toString()
            }
        }
        var configUpdateTask: Task<Void>
        try {
            val setDefaultsRequest = ConfigContainer.newBuilder()
            setDefaultsRequest.configs = JSONObject(paramsMap)
            // The merged map is stored in the defaults cache as a new container, and a
            // continuation is chained through SameThreadExecutor on success. A JSONException here
            // is logged and replaced by an already-completed task.
            configUpdateTask = remoteConfig.defaultsCache.put(setDefaultsRequest.build())
                .onSuccessTask(SameThreadExecutor.INSTANCE, TaskContinuation(23))
        } catch (ex: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex)
            configUpdateTask = Tasks.forResult(null)
        }
        // The listener is attached to whichever task was produced, so completion handling runs
        // whether the write happened or was skipped.
        configUpdateTask.addOnCompleteListener(
            c_2(1, remoteConfig, configListener)
        )

        // Ads settings
        AdsHolder.app = this
        val adsSettings = AdsSettingsHolder.settings
        // Bit 2 of f decides the lock: f = 3 gives 3 and 2 = 2, so b is kept; f = 1 gives 0, so b
        // is set to 120.
        val remoteLock = (adsSettings.f and 2) == 2
        if (!remoteLock) {
            adsSettings.b = 120
        }
        if (m_2.m) {
            val message = "Interstitial interval = " + adsSettings.b + " (remote lock " + remoteLock + ")"
            Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: " + message)
        }
        if (m_2.m) {
            Log.println(Log.DEBUG, "CAS.AI", "AdsSettings: Tagged Audience = NOT Children")
        }
        m_2.e.c = 2

        // Build the mediation manager
        val managerBuilder = com.velvovik.internal.impl.e_2()
        managerBuilder.c = ""
        managerBuilder.d = 7
        managerBuilder.e = HashMap()
        managerBuilder.c = "onscreen.realtime.fpsmeterforgames"
        val adFormats = arrayOf(AdFormat.Banner, AdFormat.Interstitial, AdFormat.Rewarded)
        // d is reset to 0 and then ORed with each format's flag, so it ends as the union of the
        // Banner, Interstitial and Rewarded flags, and the earlier value 7 is dropped.
        managerBuilder.d = 0
        for (adFormat in adFormats) {
            managerBuilder.d = adFormat.flag() or managerBuilder.d
        }
        managerBuilder.f = ManagerOptions()
        managerBuilder.b = InitListener()
        val application = AdsHolder.app
        val services = m_2.e(application)
        val context = services.b()

        // This is a second pid-based check, made on the context from services. It is true only
        // when this pid is listed under a process name that differs from the package name. Any
        // error is logged and treated as the main process.
        val isSecondProcess = try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val runningAppProcesses = activityManager?.runningAppProcesses
            if (runningAppProcesses == null) {
                false
            } else {
                val myPid = android.os.Process.myPid()
                val info = runningAppProcesses.firstOrNull { it.pid == myPid }
                info != null && context.packageName != info.processName
            }
        } catch (e: Throwable) {
            AdsHolder.logError(e, "Check main process error:: ", e)
            false
        }

        val adManager: AdManager
        // In a secondary process m_2.m is cleared, which turns off the log lines gated on it; the
        // call on A_2.D ignores any throwable, and the manager is built only from the id and 18.
        if (isSecondProcess) {
            Log.d("CAS.AI",
                    "Second process initialized!\nThe second process could be created by services such as Yandex App Metric.\nThe code in the Application.onCreate() method runs for each processes.\nMake sure the third party libraries is initialized in the main process only.")
            m_2.m = false
            try {
                A_2.D("Yandex").initMainFromSecondProcess(context)
            } catch (e: Throwable) {
            }
            adManager = A_2(managerBuilder.c, 18)
        } else {
            managerBuilder.a = services
            // An empty id is fatal only when no init listener is set; with a listener, a
            // placeholder manager with the id Invalid is used instead.
            if (managerBuilder.c.length == 0) {
                Log.e("CAS.AI",
                        "The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                if (managerBuilder.b == null) {
                    throw RuntimeException("The CAS ID cannot be empty. You can use .withCasId(BuildConfig.APPLICATION_ID) to set CAS ID for your application.")
                }
                adManager = A_2("Invalid", 18)
                if (managerBuilder.b != null) {
                    Log.d("MYTAG", "Ad manager initialization failed: " + "Not registered ID")
                }
            } else {
                val managerId = managerBuilder.c
                // Managers are looked up by id as weak references in m_2.v, so a live one is
                // reused instead of being built twice; a missing or cleared reference leads to a
                // new g_2.
                val reference = m_2.v.get(managerId) as WeakReference<*>?
                val existingManager = reference?.get() as com.velvovik.internal.impl.g_2?
                if (existingManager != null) {
                    if (m_2.m) {
                        Log.d("CAS.AI", "MediationManager with ID " + managerBuilder.c + " already initialized")
                    }
                    val initListener = managerBuilder.b
                    if (initListener != null) {
                        // When h is set, the listener is notified at once with
                        // existingManager.d(); otherwise it is handed to existingManager.j.
                        if (existingManager.h) {
                            InitListener.notifyInitialized(existingManager.d())
                        } else {
                            existingManager.j.b(initListener)
                        }
                    }
                    adManager = existingManager
                } else {
                    adManager = com.velvovik.internal.impl.g_2(managerBuilder)
                }
            }
        }
        // The manager from whichever branch ran is stored in AdsHolder for other code to use.
        AdsHolder.manager = adManager

        // Start the dependency container once
        val globalContext = GlobalContext
        // The declaration receives this Application and is only invoked inside the lock below,
        // after Koin has been started.
        val declaration = StartupDeclaration(this, 9)
        // Checking and starting the global Koin under one lock means a second start throws rather
        // than replacing the container. Koin is started before the declaration runs, and eager
        // instances are created only after all declarations are loaded.
        synchronized(globalContext) {
            val koinApplication = KoinApplication.init()
            if (GlobalContext.getOrNull() != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            GlobalContext.startKoin(koinApplication)
            declaration.invoke(koinApplication)
            koinApplication.createEagerInstances()
        }
    }

}

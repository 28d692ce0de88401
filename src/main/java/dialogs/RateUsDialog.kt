/*
 * Builds its layout through DataBinderMapperImpl, sets it as the content view, and wires the two
 * buttons, both of which dismiss the dialog.
 */
package dialogs

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import databinding.DialogRateUsBinding
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity

/**
 * Asks for a rating: "rate" opens the app's store page, "later" just closes.
 */
class RateUsDialog(activity: MainActivity) : AppCompatDialog(activity) {

    val binding = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, null).let {
        DataBinderMapperImpl().b(it, R.layout.dialog_rate_us) as DialogRateUsBinding
    }

    init {
        setContentView(binding.root)
        binding.rateButton.setOnClickListener {
            // The store page is chosen by the running app's package name and opened through
            // MainActivity.openUrl.
            activity.openUrl("https://play.google.com/store/apps/details?id=" + activity.packageName)
            dismiss()
        }
        binding.laterButton.setOnClickListener { dismiss() }
    }
}

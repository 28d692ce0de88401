/*
 * Builds a dialog that can't be cancelled, lists features taken from the current theme, and starts
 * a delayed task when shown. The constructor sets the layout and tints one button from a theme
 * attribute. It also sets a click that closes the dialog and finishes the activity, then adds one
 * row for each feature entry that isn't hidden. show() posts j_2 to a main-looper handler after
 * 1000 ms, and onStop() removes everything pending on that handler.
 */
package billing

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.j_2

class FeaturesDialog(activity: Activity) : Dialog(activity) {

    val resources: Resources = activity.resources
    /**
     * Uses the main looper, so the task posted in show() runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var dayLengthSeconds = 24 * 60 * 60

    companion object {
        const val statusFlag: Int = 0
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(2131558579)

        // Back presses and outside touches don't dismiss the dialog; the click listener below
        // does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val typedValue = TypedValue()
        // If the attribute doesn't resolve, the button keeps its layout colour. Passing true makes
        // the lookup follow references to the final value.
        val hasValue = activity.theme.resolveAttribute(2130968741, typedValue, true)
        if (hasValue) {
            val color = typedValue.data
            findViewById<AppCompatButton>(2131362134).setTextColor(color)
        }

        findViewById<View>(2131362133).setOnClickListener {
            dismiss()
            activity.finish()
        }

        // Each theme item holds a feature name, an icon and a "hidden" flag
        val featuresAttr = intArrayOf(2130968744)
        // Reads one resource id from the theme and recycles the array right away. A result of 0
        // means the attribute isn't set, and no rows are added.
        val styledAttrs = context.obtainStyledAttributes(featuresAttr)
        val resDataId = styledAttrs.getResourceId(0, 0)
        styledAttrs.recycle()
        if (resDataId != 0) {
            val dialogItems = context.resources.obtainTypedArray(resDataId)
            val linearLayout = findViewById<ViewGroup>(2131362135)
            val itemsCount = dialogItems.length()
            for (itemPos in 0 until itemsCount) {
                val resItemId = dialogItems.getResourceId(itemPos, 0)
                // Title and icon are loaded even for hidden entries, and items is recycled on
                // every pass, hidden or not.
                val items = context.resources.obtainTypedArray(resItemId)
                val strResId = items.getResourceId(0, 0)
                val title = context.getString(strResId)
                val drawable = items.getDrawable(1)
                if (!items.getBoolean(2, false)) {
                    // Inflating with the parent but attachToRoot false gives the row the
                    // container's layout params, and addView attaches it once.
                    layoutInflater.inflate(2131558580, linearLayout, false)
                        .let {
                            val titleView = it.findViewById<TextView>(2131362969)
                            titleView.text = title

                            val imageView = it.findViewById<ImageView>(2131362312)
                            imageView.setImageDrawable(drawable)

                            linearLayout.addView(it)
                        }
                }
                items.recycle()
            }
            dialogItems.recycle()
        }
    }

    override fun onStop() {
        // Passing null removes every pending callback and message, so the task posted in show()
        // can't run after the dialog stops.
        handler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun show() {
        super.show()
        val view = findViewById<TextView>(2131362137)
        // The text view is looked up after super.show() and passed to j_2 together with the
        // dialog.
        handler.postDelayed(j_2(this, view, 22), 1000L)
    }
}

/*
 * Shows a spinner of color names with a trailing "add" entry and reports choices through two
 * callbacks. Assigning colors rebuilds the adapter and restores selectedIndex, the last real color
 * pick, which is shared by the colors setter, the selected setter and the item listener. Picking
 * the trailing entry snaps the spinner back to selectedIndex and fires onAddColor instead of
 * onColorSelected. When billingLocked is set and the billing state reads 2, a touch-down opens the
 * billing screen and never reaches the spinner.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import model.ColorItem
import databinding.ViewCustomColorSelectorBinding as CustomColorSelectorBinding
import callback.ActionCallback
import callback.ValueCallback
import billing.BillingUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import onscreen.realtime.fpsmeterforgames.R

class CustomColorSelector(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    val binding: CustomColorSelectorBinding =
        CustomColorSelectorBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private var selectedIndex = 0

    var colors: List<ColorItem> = emptyList()
        set(value) {
            // The localized add string is appended after the names, so three colors give four
            // entries and position 3 is the add action.
            val adapter = ArrayAdapter(
                context,
                R.layout.custom_color_selector_spinner,
                value.map { it.name }.toMutableList().apply {
                    add(resources.getString(R.string.add))
                }
            )
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
            binding.spinner.adapter = adapter
            // Restores the remembered index without animation, so setting selected before colors
            // still takes effect once the adapter exists.
            binding.spinner.setSelection(selectedIndex, false)
            field = value

        }

    /**
     * Reads the live spinner position, while the setter also records the index so a later colors
     * assignment reselects it.
     */
    var selected: Int
        get() = binding.spinner.selectedItemPosition
        set(value) {
            binding.spinner.setSelection(value, false)
            selectedIndex = value
        }

    var onColorSelected: ValueCallback<Any?>? = null

    var onAddColor : ActionCallback? = null
    var billingLocked: Boolean = false

    init {
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // The last adapter position is always the appended add entry.
                if (pos == binding.spinner.adapter.count - 1) {
                    // selecciona como seleccione antes
                    binding.spinner.setSelection(selectedIndex)
                    onAddColor?.invoke()
                } else {
                    selectedIndex = pos
                    // Receives the position as an Int, which is also the index into colors.
                    onColorSelected?.invoke(pos)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Bloqueamos “semánticamente” el acceso al Spinner cuando está locked
        if (ev?.action == MotionEvent.ACTION_DOWN && billingLocked && BillingUtils.getBillingState() == 2) {

            BillingUtils.showBillingScreen(context, null)
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }
}

/*
 * Appends a newly picked color to the saved palette, gives the palette to both selectors, and
 * selects the new entry in the primary or secondary one.
 */
package app.settings.listeners

import model.ColorItem
import onscreen.realtime.fpsmeterforgames.App
import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsFragment

class CustomColorAdder(val fragment: SettingsFragment, private val secondary: Boolean) : (Any?) -> Unit {
    override fun invoke(pickedColor: Any?) {
        val color = (pickedColor as Number).toInt()
        val palette = fragment.viewModel.colors().toMutableList()
        // Numbering counts entries beyond the presets: with 4 presets and 5 colors before adding,
        // the name is Custom Color 2.
        palette.add(ColorItem("Custom Color ${palette.size - App.colorPresets.size + 1}", color))
        fragment.viewModel.saveColors(palette)
        val binding = fragment.binding
        binding.primaryColorSelector.colors = palette
        binding.secondaryColorSelector.colors = palette
        if (!secondary) {
            binding.primaryColorSelector.selected = palette.lastIndex
        } else {
            binding.secondaryColorSelector.selected = palette.lastIndex
        }
    }
}

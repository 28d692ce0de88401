/*
 * Maps an inflated layout's root view to its generated binding object. A static table turns each
 * layout resource id into a case number from 1 to 13. b looks the id up, checks that the view's
 * tag is the exact layout string for that case, and builds the matching binding; c does the same
 * lookup and tag check for an array of views but builds nothing. Unknown layout ids give null, a
 * missing tag throws RuntimeException, and a wrong tag throws IllegalArgumentException naming the
 * layout.
 */
package onscreen.realtime.fpsmeterforgames;

import databinding.ActivityMainBinding;
import databinding.DialogAnalyzeBinding;
import databinding.DialogColorPickerBinding;
import databinding.DialogRateUsBinding;
import databinding.FragmentFpsMeterBinding;
import databinding.FragmentInfoBinding;
import databinding.FragmentSettingsBinding;
import databinding.ViewColorPickerBinding;
import databinding.ViewCustomColorSelectorBinding;
import databinding.ViewCustomSettingsButtonBinding;
import databinding.ViewCustomSliderBinding;
import databinding.ViewCustomSwitchBinding;
import databinding.ViewCustomToolbarBinding;

import N.b_2;
import N.g_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

import onscreen.realtime.fpsmeterforgames.ui.views.color_picker.PickerSquare;

public class DataBinderMapperImpl extends b_2
{
    /**
     * Maps layout resource id to case number and is sized for its 13 entries. Case numbers start
     * at 1 because SparseIntArray.get returns 0 for an absent key, and b and c treat 0 as an
     * unknown layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(13);

    static
    {
        // Each entry must match a case in b and the tag string checked there, so adding a layout
        // takes a new key here, a new case and its tag.
        layoutIds.put(R.layout.activity_main,             1);
        layoutIds.put(R.layout.dialog_analyze,            2);
        layoutIds.put(R.layout.dialog_color_picker,       3);
        layoutIds.put(R.layout.dialog_rate_us,            4);
        layoutIds.put(R.layout.fragment_fps_meter,        5);
        layoutIds.put(R.layout.fragment_info,             6);
        layoutIds.put(R.layout.fragment_settings,         7);
        layoutIds.put(R.layout.view_color_picker,         8);
        layoutIds.put(R.layout.view_custom_color_selector,9);
        layoutIds.put(R.layout.view_custom_settings_button,10);
        layoutIds.put(R.layout.view_custom_slider,        11);
        layoutIds.put(R.layout.view_custom_switch,        12);
        layoutIds.put(R.layout.view_custom_toolbar,       13);
    }

    /**
     * Returns a new one-element list holding the data binding library's base adapters mapper; a
     * fresh mapper and list are built on every call.
     */
    @Override
    public final List<b_2> a()
    {
        ArrayList<b_2> result = new ArrayList<b_2>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. Example: layoutId R.layout.fragment_info maps to
     * 6, so a view tagged layout/fragment_info_0 yields a new FragmentInfoBinding, while a view
     * tagged layout/fragment_info_1 throws IllegalArgumentException.
     */
    @Override
    public final g_2 b(View view, int layoutId)
    {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A result of 0 means the id is not in the table; the tag is then never read and the
        // method ends with null.
        if (localizedLayoutId > 0)
        {
            // The tag is checked before the switch, so a null tag fails for every known layout
            // before any case is chosen.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case compares the tag with one fixed string by calling equals on the
                // literal, so a tag of any other text or type falls to the throw below it, with
                // the tag's string form in the message.
                switch(localizedLayoutId)
                {
                    case 1: {
                        if ("layout/activity_main_0".equals(tag)) {
                            // Layouts 1 to 7, 10, 11 and 13 hand the view straight to the binding
                            // constructor; only cases 8, 9 and 12 gather child views here first.
                            return new ActivityMainBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for activity_main is invalid. Received: " + tag
                        );
                    }
                    case 2: {
                        if ("layout/dialog_analyze_0".equals(tag)) {
                            return new DialogAnalyzeBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for dialog_analyze is invalid. Received: " + tag
                        );
                    }
                    case 3: {
                        if ("layout/dialog_color_picker_0".equals(tag)) {
                            return new DialogColorPickerBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for dialog_color_picker is invalid. Received: " + tag
                        );
                    }
                    case 4: {
                        if ("layout/dialog_rate_us_0".equals(tag)) {
                            return new DialogRateUsBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for dialog_rate_us is invalid. Received: " + tag
                        );
                    }
                    case 5: {
                        if ("layout/fragment_fps_meter_0".equals(tag)) {
                            return new FragmentFpsMeterBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for fragment_fps_meter is invalid. Received: " + tag
                        );
                    }
                    case 6: {
                        if ("layout/fragment_info_0".equals(tag)) {
                            return new FragmentInfoBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for fragment_info is invalid. Received: " + tag
                        );
                    }
                    case 7: {
                        if ("layout/fragment_settings_0".equals(tag)) {
                            return new FragmentSettingsBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for fragment_settings is invalid. Received: " + tag
                        );
                    }
                    case 8: {
                        if ("layout/view_color_picker_0".equals(tag)) {
                            // The returned array is read by fixed indexes 0 to 10, matching the
                            // count of 11 passed in. Each cast below relies on the view type at
                            // its index, so if the layout moves or retypes a view, the cast fails
                            // with ClassCastException.
                            Object[] boundViews = g_2.l2(view, 11, ViewColorPickerBinding.viewsWithIds);
                            AppCompatImageView image4 = (AppCompatImageView) boundViews[4];
                            AppCompatImageView image6 = (AppCompatImageView) boundViews[6];
                            AppCompatImageView hueCursor = (AppCompatImageView) boundViews[5];
                            FrameLayout rootLayout = (FrameLayout) boundViews[0];
                            View newColor = (View) boundViews[10];
                            View oldColor = (View) boundViews[9];
                            LinearLayoutCompat colorState = (LinearLayoutCompat) boundViews[8];
                            AppCompatImageView satValCursor = (AppCompatImageView) boundViews[7];
                            RelativeLayout viewContainer = (RelativeLayout) boundViews[1];
                            AppCompatImageView viewHue = (AppCompatImageView) boundViews[3];
                            PickerSquare viewSatVal = (PickerSquare) boundViews[2];
                            // Arguments follow the constructor's parameter order, not array order:
                            // hueCursor is index 5 and viewSatVal is index 2.
                            ViewColorPickerBinding binding = new ViewColorPickerBinding(view, hueCursor, rootLayout, newColor, oldColor, satValCursor, viewContainer, viewHue, viewSatVal);
                            // mark everything dirty, attach the binding to the root view and request a full rebind
                            binding.dirtyFlags = -1L;
                            // Clears the plain tag on the view taken from index 0.
                            binding.rootLayout.setTag(null);
                            // Stores the binding under a keyed tag. Keyed tags are kept apart from
                            // getTag, so the layout string checked above stays on the view.
                            view.setTag(2131362117, binding);
                            // Writing under the binding's own monitor makes the value 1 visible to
                            // code that later reads dirtyFlags while holding the same lock.
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            // Called last, after the fields, tags and dirty flags above are in
                            // place.
                            binding.m2();
                            return binding;
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_color_picker is invalid. Received: " + tag
                        );
                    }
                    case 9: {
                        if ("layout/view_custom_color_selector_0".equals(tag)) {
                            // Same sequence as case 8, with 3 views: index 0 is the root
                            // ConstraintLayout, 2 the spinner and 1 the label.
                            Object[] boundViews = g_2.l2(view, 3, ViewCustomColorSelectorBinding.viewsWithIds);
                            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                            AppCompatSpinner spinner = (AppCompatSpinner) boundViews[2];
                            AppCompatTextView label = (AppCompatTextView) boundViews[1];
                            ViewCustomColorSelectorBinding binding = new ViewCustomColorSelectorBinding(view, rootLayout, spinner, label);
                            // mark everything dirty, attach the binding to the root view and request a full rebind
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            view.setTag(2131362117, binding);
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.m2();
                            return binding;
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_custom_color_selector is invalid. Received: " + tag
                        );
                    }
                    case 10: {
                        if ("layout/view_custom_settings_button_0".equals(tag)) {
                            return new ViewCustomSettingsButtonBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_custom_settings_button is invalid. Received: " + tag
                        );
                    }
                    case 11: {
                        if ("layout/view_custom_slider_0".equals(tag)) {
                            return new ViewCustomSliderBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_custom_slider is invalid. Received: " + tag
                        );
                    }
                    case 12: {
                        if ("layout/view_custom_switch_0".equals(tag)) {
                            // Same sequence as case 8, with 3 views: index 0 is the root
                            // ConstraintLayout, 2 the SwitchMaterial and 1 its label.
                            Object[] boundViews = g_2.l2(view, 3, ViewCustomSwitchBinding.viewsWithIds);
                            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
                            SwitchMaterial switchView = (SwitchMaterial) boundViews[2];
                            AppCompatTextView label = (AppCompatTextView) boundViews[1];
                            ViewCustomSwitchBinding binding = new ViewCustomSwitchBinding(view, rootLayout, switchView, label);
                            // mark everything dirty, attach the binding to the root view and request a full rebind
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            view.setTag(2131362117, binding);
                            synchronized (binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.m2();
                            return binding;
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_custom_switch is invalid. Received: " + tag
                        );
                    }
                    case 13: {
                        if ("layout/view_custom_toolbar_0".equals(tag)) {
                            return new ViewCustomToolbarBinding(view);
                        }
                        throw new IllegalArgumentException(
                            "The tag for view_custom_toolbar is invalid. Received: " + tag
                        );
                    }
                }
            }
        }
        // Reached only for ids not in the table; each known id either returns a binding or throws
        // inside its case.
        return null;
    }

    /**
     * Handles a layout made of several root views. It returns null for an empty array, throws
     * RuntimeException when the layout is known and the first view has no tag, and returns null in
     * every other case; no binding is built here.
     */
    @Override
    public final g_2 c(View[] views, int layoutId)
    {
        // The length check comes first so that views[0] below is never out of bounds.
        if (views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0)
        {
            // Only the first view's tag is checked; the other views in the array are not read.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}

/*
 * Passes parent to inflate only for layout params, without attaching, so the root is bound before
 * it joins the parent. attachToRoot then adds it, and a null parent leaves it detached.
 */
package databinding

import N.g_2
import android.view.LayoutInflater
import android.view.ViewGroup
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl

/**
 * Inflates a data-bound layout, binds its tagged root through DataBinderMapperImpl and, when
 * attachToRoot is set, adds the root to parent.
 */
@Suppress("UNCHECKED_CAST")
internal fun <B : g_2> inflateBound(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): B {
    val view = inflater.inflate(layoutId, parent, false)
    val binding = DataBinderMapperImpl().b(view, layoutId) as B
    if (attachToRoot) {
        parent?.addView(view)
    }
    return binding
}

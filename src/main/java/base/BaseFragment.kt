/*
 * Creates the binding in onCreateView and calls onInit from onViewCreated, so subclasses set up
 * their views in onInit with binding already assigned. The view is inflated against container
 * without being attached, which leaves the fragment manager to add it.
 */
package base

import N.g_2
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl

/**
 * Inflates layoutId, binds it through DataBinderMapperImpl and calls onInit once the view exists.
 */
abstract class BaseFragment<A : Activity, B : g_2> : Fragment() {
    abstract val layoutId: Int
    /**
     * Reading binding, or calling binding(), before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /**
     * hostActivity is null while the fragment is not attached, and the cast to A is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    val hostActivity: A?
        get() = activity as A?

    fun binding(): B = binding

    abstract fun onInit()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        binding = DataBinderMapperImpl().b(view, layoutId) as B
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }
}

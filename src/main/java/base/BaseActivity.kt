/*
 * Builds the activity's binding by hand. The layout is inflated without a parent, passed to
 * DataBinderMapperImpl.b with its layout id, and only then set as the content view.
 */
package base

import N.g_2
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl

/**
 * Shows layoutId and binds it through DataBinderMapperImpl; the layout's root carries the
 * "layout/<name>_0" tag.
 */
abstract class BaseActivity<B : g_2> : AppCompatActivity() {
    abstract val layoutId: Int
    lateinit var binding: B

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(layoutId, null, false)
        // binding is assigned before setContentView, so subclasses can read it as soon as
        // super.onCreate returns.
        binding = DataBinderMapperImpl().b(view, layoutId) as B
        setContentView(view)
    }
}

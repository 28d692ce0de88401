// Stand-in for an obfuscated multi-role class (androidx.work.s); role used: 1, the
// ViewModelProvider.Factory that makes NavControllerViewModel.
package androidx.work

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.NavControllerViewModel

class s_2(@JvmField val a: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NavControllerViewModel() as T
}

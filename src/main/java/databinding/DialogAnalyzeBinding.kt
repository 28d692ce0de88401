/*
 * Wraps the dialog's root and exposes no views of its own.
 */
package databinding

import N.g_2
import android.view.View

class DialogAnalyzeBinding(root: View) : g_2(root)

// Stand-in for the layout library's tab title view.
package tabs

import android.content.Context
import android.widget.TextView

class TabView(context: Context) : TextView(context)

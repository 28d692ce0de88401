package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of activity_billing that BillingActivity keeps.
 */
class ActivityBillingBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val btnBack: ImageView,
    @JvmField val btnPurchaseBg: RelativeLayout,
    @JvmField val btnPurchaseIcon: ImageView,
    @JvmField val btnPurchaseText: TextView,
    @JvmField val btnSkip: TextView,
    @JvmField val btnMonthly: LinearLayout,
    @JvmField val btnYearly: LinearLayout,
    @JvmField val contentContainer: RelativeLayout,
    @JvmField val featuresContainer: LinearLayout,
    @JvmField val btnSpinner: ImageView,
    @JvmField val tvMonthlyPrice: TextView,
    @JvmField val tvMonthlyTitle: TextView,
    @JvmField val tvMonthlyDesc: TextView,
    @JvmField val tvYearlyTitle: TextView,
    @JvmField val tvYearlyDesc: TextView,
    @JvmField val tvYearlyBasePrice: TextView,
    @JvmField val tvYearlyPrice: TextView,
    @JvmField val tvDiscount: TextView,
    @JvmField val tvTerms: TextView,
    @JvmField val tvPrivacy: TextView
)

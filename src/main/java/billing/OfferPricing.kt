/*
 * Turns a subscription offer's pricing phases into display text. The public constructor reads each
 * phase: a zero-priced phase sets introPeriod, and any other phase sets priceAmount, currencyCode
 * and recurringPeriod. The getters pick strings by the largest positive unit of a period, checked
 * in the order years, months, weeks, days. Prices are formatted in the default locale.
 */
package billing

import android.content.res.Resources

import com.android.billingclient.api.ProductDetails

import java.util.Locale

import purchases.BillingConfig

class OfferPricing private constructor(val resources: Resources) {

    /**
     * These defaults remain when no phase has a price, so formattedPrice() then gives "USD 0.00".
     */
    var currencyCode: String = "USD"

    var introPeriod: PricePeriod? = null
    var recurringPeriod: PricePeriod? = null

    var priceAmount: Double = 0.0

    /**
     * Later phases overwrite earlier ones. Example: a free P3D phase followed by a 9990000-micro
     * EUR P1M phase gives priceAmount 9.99 and currencyCode EUR. introPeriod is parsed from P3D
     * and recurringPeriod from P1M.
     */
    constructor(offer: ProductDetails.SubscriptionOfferDetails) : this(BillingConfig.context.resources) {

        val offerToken: String = offer.offerToken

        offer.pricingPhases.pricingPhaseList.forEach { phase ->

            val priceMicros = phase.priceAmountMicros
            val period = phase.billingPeriod

            // A zero-priced phase is the free intro period
            if (priceMicros == 0L) {

                introPeriod = PricePeriod.parse(period)
            } else {

                // Converts micros to units, e.g. 9990000 / 1000000 = 9.99.
                priceAmount = priceMicros.toDouble() / 1000000

                currencyCode = phase.priceCurrencyCode

                recurringPeriod = PricePeriod.parse(period)
            }
        }
    }

    fun formattedPrice(): String {

        // %.2f uses the default locale, so the decimal separator may be a comma. For example, 9.99
        // in USD gives "USD 9.99".
        return "$currencyCode ${"%.2f".format(priceAmount)}"
    }

    // Price per unit given by getRecurringPeriodUnit()
    fun getMonthlyPrice(): String {

        // Examples: 59.99 per year gives 59.99 / 12 ≈ 5.00, and 9.99 per month gives 9.99 / 4.35 ≈
        // 2.30. 2.99 per week gives 2.99 × 4.35 ≈ 13.01, and 1.99 per 3 days gives 1.99 × 7 / 3 ≈
        // 4.64.
        val period = recurringPeriod ?: return ""

        val years = period.years

        val priceMonthlyAmount = when {
            years > 0 -> {

                priceAmount / (years * 12).toDouble()
            }

            period.months > 0 -> {

                priceAmount / (period.months * 4.35)
            }

            period.weeks > 0 -> {

                priceAmount * 4.35 / period.weeks.toDouble()
            }

            period.days > 0 -> {

                priceAmount * 7.0 / period.days.toDouble()
            }

            else -> {

                0.0
            }
        }

        // A zero price, or a period with no positive unit, gives 0.0 and so an empty string.
        return if (priceMonthlyAmount > 0.0) {

            "$currencyCode ${"%.2f".format(priceMonthlyAmount)}"
        } else {

            ""
        }
    }

    /**
     * Only the largest positive unit is shown, with its count used as both the plural quantity and
     * the format argument. A period of months 1 and days 15 shows only the month count.
     */
    fun getRecurringPeriodText(): String {

        val period = recurringPeriod ?: return ""

        val years = period.years

        return when {
            years > 0 -> {

                resources.getQuantityString(2131886087, years, years)
            }

            period.months > 0 -> {

                resources.getQuantityString(2131886084, period.months, period.months)
            }

            period.weeks > 0 -> {

                resources.getQuantityString(2131886086, period.weeks, period.weeks)
            }

            period.days > 0 -> {

                resources.getQuantityString(2131886082, period.days, period.days)
            }

            else -> {

                ""
            }
        }
    }

    fun getRecurringPeriodUnit(): String {

        // Each branch pairs with the same branch in getMonthlyPrice: years and weeks use the first
        // string, months and days use the second. Both are lowercased with the default locale.
        val period = recurringPeriod ?: return ""

        val years = period.years

        // 2132017577 is R.string.month, 2132017908 is R.string.week
        return when {
            years > 0 -> {

                resources.getString(2132017577).lowercase(Locale.getDefault())
            }

            period.months > 0 -> {

                resources.getString(2132017908).lowercase(Locale.getDefault())
            }

            period.weeks > 0 -> {

                resources.getString(2132017577).lowercase(Locale.getDefault())
            }

            period.days > 0 -> {

                resources.getString(2132017908).lowercase(Locale.getDefault())
            }

            else -> {

                ""
            }
        }
    }

    /**
     * With no intro phase, this still returns text: the plural string from the days branch with a
     * count of 0. An intro period with no positive unit gives an empty string.
     */
    fun getIntroPeriodText(): String {

        val period = introPeriod
              ?: return resources.getQuantityString(2131886082, 0, 0)

        val years = period.years

        return when {
            years > 0 -> {

                resources.getQuantityString(2131886087, years, years)
            }

            period.months > 0 -> {

                resources.getQuantityString(2131886084, period.months, period.months)
            }

            period.weeks > 0 -> {

                resources.getQuantityString(2131886086, period.weeks, period.weeks)
            }

            period.days > 0 -> {

                resources.getQuantityString(2131886082, period.days, period.days)
            }

            else -> {

                ""
            }
        }
    }
}

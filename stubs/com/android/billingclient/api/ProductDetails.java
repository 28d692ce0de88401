// Stand-in for Play Billing's ProductDetails, read from the product JSON as Play sends it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final JSONObject json;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * Empty productId or type are accepted and read back as ""; the library's constructor throws
     * IllegalArgumentException for either.
     */
    public ProductDetails(String jsonText) throws JSONException {
        json = new JSONObject(jsonText);
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++)
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
        } else {
            subscriptionOfferDetails = null;
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    public String getProductType() {
        return json.optString("type");
    }

    /** The one-time offer, null for a subscription. */
    public OneTimePurchaseOfferDetails a() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class OneTimePurchaseOfferDetails {
        /** The offer token. */
        public final String a;

        OneTimePurchaseOfferDetails(JSONObject offer) {
            a = offer.optString("offerIdToken");
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject offer) throws JSONException {
            offerToken = offer.optString("offerIdToken");
            List<PricingPhase> phases = new ArrayList<>();
            JSONArray array = offer.optJSONArray("pricingPhases");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) phases.add(new PricingPhase(array.getJSONObject(i)));
            }
            pricingPhases = new PricingPhases(phases);
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> list) {
            pricingPhaseList = list;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final JSONObject phase;

        PricingPhase(JSONObject phase) {
            this.phase = phase;
        }

        public long getPriceAmountMicros() {
            return phase.optLong("priceAmountMicros");
        }

        public String getPriceCurrencyCode() {
            return phase.optString("priceCurrencyCode");
        }

        public String getBillingPeriod() {
            return phase.optString("billingPeriod");
        }
    }
}

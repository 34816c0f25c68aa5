// Stand-in for Play Billing's ProductDetails: only the members this app calls. A product of the
// stand-in store's catalogue, with its one price.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String formattedPrice;
    private final String priceCurrencyCode;

    ProductDetails(String productId, String productType, String formattedPrice, String priceCurrencyCode) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** The price of a one-time product; null for a subscription. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType)
                ? new OneTimePurchaseOfferDetails(formattedPrice, priceCurrencyCode) : null;
    }

    /** A subscription's one offer, at one price for its whole term; null for a one-time product. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        // The offer token here is the product id with ":base" added, unlike Play Billing, where it
        // is a string the store issues and that does not come from the id.
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(productId + ":base",
                        new PricingPhase(formattedPrice, priceCurrencyCode)))
                : null;
    }

    /** A price as the store shows it: a one-time offer's, or a phase of a subscription's. */
    public static class Price {
        /**
         * Play Billing has no shared Price class, and its one-time offers and pricing phases carry
         * more than these two fields, such as the price in micros.
         */
        private final String formattedPrice;
        private final String priceCurrencyCode;

        Price(String formattedPrice, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static final class OneTimePurchaseOfferDetails extends Price {
        OneTimePurchaseOfferDetails(String formattedPrice, String priceCurrencyCode) {
            super(formattedPrice, priceCurrencyCode);
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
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

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase extends Price {
        PricingPhase(String formattedPrice, String priceCurrencyCode) {
            super(formattedPrice, priceCurrencyCode);
        }
    }
}

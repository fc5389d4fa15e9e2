/*
 * Describes a payment method and turns it into a parameter map. The base class fixes the type to
 * Card and puts only its code under type. CardPaymentData keeps a raw details map and a billing
 * email, and reshapes them into billing_email_address, an optional billing_address and a trimmed
 * card map. CardPaymentData is written to a Parcel as an entry count, key/value pairs and then the
 * email, and its creator must read them back in that same order.
 */
package app.payment4;

import android.os.Parcel;
import android.os.Parcelable;

import com.stripe.android.model.PaymentMethod;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 支付方式详细信息的抽象类。
 */
public abstract class PaymentMethodData implements Parcelable {

    /**
     * 支付方式类型。
     */
    public final PaymentMethod.Type type;

    /**
     * 类型固定为卡片。
     */
    public PaymentMethodData() {
        PaymentMethod.Type m = PaymentMethod.Type.Card;
        type = m;
    }

    /**
     * 将 {@link PaymentMethodData} 对象转换为参数映射。
     *
     * @return 包含 "type" 键的参数映射
     */
    public Map<String, Object> toParamMap() {
        // Returns an immutable single-entry map, so subclasses must build a new map rather than
        // add to this one.
        return java.util.Collections.singletonMap("type", this.type.code);
    }

    /**
     * 卡片的支付方式详情。
     */
    public static final class CardPaymentData extends PaymentMethodData {
        /**
         * Rebuilds instances from a Parcel through CardPaymentDataCreator.
         */
        public static final Parcelable.Creator<CardPaymentData> CREATOR = new PaymentMethodData.CardPaymentData.CardPaymentDataCreator();
        /**
         * Must not be null, because toParamMap and writeToParcel read it without a check.
         */
        public final Map<String, Object> details;
        public final String billingEmail;

        public CardPaymentData(String billingEmail,
                               Map details) {
            super();
            this.details = details;
            this.billingEmail = billingEmail;
        }

        /**
         * Picks selected fields out of details. For example, a billing_details address with
         * country, postal_code and line1, plus a card with number, cvc, exp_month and exp_year,
         * gives type, billing_email_address, billing_address with country_code and postal_code,
         * and card with number, exp_month and exp_year; line1 and cvc are dropped.
         */
        @Override
        public final Map<String, Object> toParamMap() {
            Map<String, Object> params = super.toParamMap();
            Map paymentDetails = new LinkedHashMap<>();
            paymentDetails.put("billing_email_address", billingEmail);
            Map<String, Object> details = this.details;
            Object billingDetailsData = details.get("billing_details");
            Map cardMap = null;
            Map billingDetails;
            // A billing_details or address value that is not a map counts as absent, so no
            // billing_address key is added.
            if (billingDetailsData instanceof Map) {
                billingDetails = (Map) billingDetailsData;
            } else {
                billingDetails = null;
            }
            Object addressData;
            if (billingDetails != null) {
                addressData = billingDetails.get("address");
            } else {
                addressData = null;
            }
            Map address;
            if (addressData instanceof Map) {
                address = (Map) addressData;
            } else {
                address = null;
            }
            Pair billingAddress;
            if (address != null) {
                // A missing country or postal_code still gets its key, with a null value.
                Pair[] addressFields = new Pair[2];
                Object country = address.get("country");
                addressFields[0] = new Pair<>("country_code", country);
                Object postalCode = address.get("postal_code");
                addressFields[1] = new Pair<>("postal_code", postalCode);
                Map addressMap = MapsKt.mapOf(addressFields);
                billingAddress = new Pair<>("billing_address", addressMap);
            } else {
                billingAddress = null;
            }
            if (billingAddress != null) {
                paymentDetails.put(billingAddress.getFirst(), billingAddress.getSecond());
            }
            Object cardData = details.get("card");
            if (cardData instanceof Map) {
                cardMap = (Map) cardData;
            }
            if (cardMap != null) {
                // Iterates over a copy of the card map and keeps only number, exp_month and
                // exp_year, in their original order.
                LinkedHashMap cardCopy = new LinkedHashMap<>(cardMap);
                AbstractMap cardFields = new LinkedHashMap<>();
                // 仅保留卡号和有效期字段
                for (Map.Entry entry : (Set<Map.Entry>) cardCopy.entrySet()) {
                    Object key = entry.getKey();
                    if (CollectionsKt.contains((Iterable) kotlin.collections.SetsKt.setOf(new String[]{"number", "exp_month",
                            "exp_year"}), key)) {
                        cardFields.put(entry.getKey(), entry.getValue());
                    }
                }
                paymentDetails.put("card", cardFields);
            }
            // plus returns a new map with params first and then paymentDetails, leaving the
            // immutable base map unchanged.
            return MapsKt.plus(params, paymentDetails);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes the entry count, each key and value, then the email; writeValue throws for any
         * value type that Parcel cannot write.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            Map<String, Object> details = this.details;
            dest.writeInt(details.size());
            for (Map.Entry<String, Object> entry : details.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeValue(entry.getValue());
            }
            dest.writeString(this.billingEmail);
        }

        public static final class CardPaymentDataCreator implements Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Reads in exactly the order writeToParcel used: a map of two entries is read as
                // the count 2, two key/value pairs, then the email.
                int size = parcel.readInt();
                AbstractMap details = new LinkedHashMap<>(size);
                for (int i = 0; i != size; i++) {
                    // Values are resolved with this class's class loader so that parcelled custom
                    // types can be rebuilt.
                    details.put(parcel.readString(), parcel.readValue(PaymentMethodData.CardPaymentData.class.getClassLoader()));
                }
                String billingEmail = parcel.readString();
                return new PaymentMethodData.CardPaymentData(billingEmail, details);
            }

            @Override
            public final Object[] newArray(int size) {
                return new PaymentMethodData.CardPaymentData[size];
            }
        }
    }
}

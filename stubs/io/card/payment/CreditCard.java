// Stand-in for card.io's scan result (io.card.payment.CreditCard): the number and expiry that
// CardIOActivity returns under "io.card.payment.scanResult". Only the fields the app reads.
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable {
    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;

    public CreditCard(String cardNumber, int expiryMonth, int expiryYear) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardNumber);
        out.writeInt(expiryMonth);
        out.writeInt(expiryYear);
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        public CreditCard createFromParcel(Parcel in) { return new CreditCard(in.readString(), in.readInt(), in.readInt()); }
        public CreditCard[] newArray(int size) { return new CreditCard[size]; }
    };
}

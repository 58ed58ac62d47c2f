// Stand-in for card.io's scan screen (io.card.payment.CardIOActivity): plain, scans nothing and returns
// at once as cancelled.
package io.card.payment;

import android.app.Activity;
import android.os.Bundle;

public class CardIOActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

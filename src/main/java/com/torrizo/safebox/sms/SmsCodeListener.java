/*
 * Callback through which SmsCodeObserver hands over each code it extracts from an SMS.
 */
package com.torrizo.safebox.sms;

public interface SmsCodeListener {
    void onCodeReceived(String code);
}

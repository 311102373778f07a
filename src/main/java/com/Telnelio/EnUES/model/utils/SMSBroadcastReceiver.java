package com.Telnelio.EnUES.model.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives incoming SMS and picks out a 4 to 8 digit verification code, which it keeps and hands
 * to the listener if one is set.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    private OnReceivedMessageListener mOnReceivedMessageListener;
    private String lastCode;

    public interface OnReceivedMessageListener {
        void onReceived(String message, String code);
    }

    public void setOnReceivedMessageListener(OnReceivedMessageListener listener) {
        this.mOnReceivedMessageListener = listener;
    }

    /** The code of the last SMS that held one, or null. */
    public String getLastCode() {
        return lastCode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        String code = findCode(body.toString());
        if (code != null) {
            lastCode = code;
            if (mOnReceivedMessageListener != null) {
                mOnReceivedMessageListener.onReceived(body.toString(), code);
            }
        }
    }

    static String findCode(String text) {
        Matcher m = CODE.matcher(text);
        return m.find() ? m.group(1) : null;
    }
}

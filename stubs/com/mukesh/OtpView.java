/*
 * Stand-in for com.mukesh:otpview's OtpView, which is not served: a plain text field the layout
 * holds for the one-time password.
 */
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stands in for com.jkb.vcedittext.VerificationAction of VercodeEditText (not served by any registry).
package com.jkb.vcedittext;

public interface VerificationAction {

    interface OnVerificationCodeChangedListener {

        /**
         * the code text changed (the arguments of TextView.onTextChanged)
         */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /**
         * all figures are typed
         */
        void onInputCompleted(CharSequence s);
    }
}

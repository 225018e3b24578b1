package com.zentevo.hiwill.account;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentevo.hiwill.R;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the account tests: a click, the text of the last toast.
 */
final class AccountTests {
    private AccountTests() {
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screens' toasts carry their text in a custom view; plain toasts in the shadow. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView tv = view == null ? null : view.findViewById(R.id.tv);
        return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}

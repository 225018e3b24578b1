/*
 * Shows password strength for a typed password: checkPwd asks PwdCheckUtil for a condition count,
 * using the minLength set through setMinLength. It then reveals one, two or three level labels
 * with their lines, recolors every requirement label, and returns true once at least two
 * conditions hold. reset hides all levels and greys every label; checkPwd also runs it on empty
 * input before counting. The constructor inflates the layout and caches its child views once, so
 * later calls only toggle visibility and text colors on those cached views.
 */
package com.zentevo.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentevo.base.R;
import com.zentevo.base.util.PwdCheckUtil;

public class PwdCheckView extends FrameLayout {
    /**
     * Level labels and the lines under them are switched between VISIBLE and INVISIBLE, so the
     * level row keeps its layout space while hidden.
     */
    private TextView tvWeek, tvMiddle, tvStrong;
    private View lineWeek, lineMiddle, lineStrong;
    /**
     * tvCount displays the minimum length value; all of these requirement labels are recolored
     * together as a group, never one at a time.
     */
    private TextView tvCount, tvNumberOnly, tvLowercaseOnly, tvUppercaseOnly, tvSpecialOnly;
    private TextView tvNumber, tvLowercase, tvUppercase, tvSpecial;
    private TextView tvMin;
    /**
     * Minimum length handed to PwdCheckUtil; it stays 0 until setMinLength is called.
     */
    private int minLength;

    public PwdCheckView(Context context) {
        this(context, null);
    }

    public PwdCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's views to this view, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_pwd_check, this);
        tvWeek = findViewById(R.id.tv_week);
        tvMiddle = findViewById(R.id.tv_middle);
        tvStrong = findViewById(R.id.tv_strong);
        lineWeek = findViewById(R.id.line_week);
        lineMiddle = findViewById(R.id.line_middle);
        lineStrong = findViewById(R.id.line_strong);
        tvCount = findViewById(R.id.tv_count);
        tvNumberOnly = findViewById(R.id.tv_number_only);
        tvLowercaseOnly = findViewById(R.id.tv_lowercase_only);
        tvUppercaseOnly = findViewById(R.id.tv_uppercase_only);
        tvSpecialOnly = findViewById(R.id.tv_special_only);
        tvNumber = findViewById(R.id.tv_number);
        tvLowercase = findViewById(R.id.tv_lowercase);
        tvUppercase = findViewById(R.id.tv_uppercase);
        tvSpecial = findViewById(R.id.tv_special);
        tvMin = findViewById(R.id.tv_min);
    }

    /**
     * Returns false for a count of zero or one and true otherwise. For example, a count of 2 shows
     * weak and middle, and a count of 3 or more also shows strong.
     */
    public boolean checkPwd(String password) {
        if (TextUtils.isEmpty(password)) {
            reset();
        }

        int counter = PwdCheckUtil.getConditionCount(minLength, password);
        // With zero or one condition only the weak level is made visible. Middle and strong are
        // hidden here.
        if (counter <= 1) {
            tvWeek.setVisibility(View.VISIBLE);
            lineWeek.setVisibility(View.VISIBLE);
            tvMiddle.setVisibility(View.INVISIBLE);
            lineMiddle.setVisibility(View.INVISIBLE);
            tvStrong.setVisibility(View.INVISIBLE);
            lineStrong.setVisibility(View.INVISIBLE);
            // A count of exactly one turns only the length label to #00BB88, while zero keeps it
            // at #FF6868; every other requirement label gets #FF6868 in both cases.
            if (counter == 0) {
                tvCount.setTextColor(Color.parseColor("#FF6868"));
            } else {
                tvCount.setTextColor(Color.parseColor("#00BB88"));
            }
            tvNumberOnly.setTextColor(Color.parseColor("#FF6868"));
            tvLowercaseOnly.setTextColor(Color.parseColor("#FF6868"));
            tvUppercaseOnly.setTextColor(Color.parseColor("#FF6868"));
            tvSpecialOnly.setTextColor(Color.parseColor("#FF6868"));
            tvNumber.setTextColor(Color.parseColor("#FF6868"));
            tvLowercase.setTextColor(Color.parseColor("#FF6868"));
            tvUppercase.setTextColor(Color.parseColor("#FF6868"));
            tvSpecial.setTextColor(Color.parseColor("#FF6868"));
            tvMin.setTextColor(Color.parseColor("#FF6868"));
            return false;
        }

        tvWeek.setVisibility(View.VISIBLE);
        tvMiddle.setVisibility(View.VISIBLE);
        lineWeek.setVisibility(View.VISIBLE);
        lineMiddle.setVisibility(View.VISIBLE);

        // Strong needs more than two conditions. With exactly two it is set INVISIBLE again, so a
        // strong state from an earlier call does not linger.
        if (counter > 2) {
            tvStrong.setVisibility(View.VISIBLE);
            lineStrong.setVisibility(View.VISIBLE);
        } else {
            tvStrong.setVisibility(View.INVISIBLE);
            lineStrong.setVisibility(View.INVISIBLE);
        }
        // Once two or more conditions hold, every requirement label switches to #00BB88 at once,
        // with no distinction per condition.
        tvCount.setTextColor(Color.parseColor("#00BB88"));
        tvNumberOnly.setTextColor(Color.parseColor("#00BB88"));
        tvLowercaseOnly.setTextColor(Color.parseColor("#00BB88"));
        tvUppercaseOnly.setTextColor(Color.parseColor("#00BB88"));
        tvSpecialOnly.setTextColor(Color.parseColor("#00BB88"));
        tvNumber.setTextColor(Color.parseColor("#00BB88"));
        tvLowercase.setTextColor(Color.parseColor("#00BB88"));
        tvUppercase.setTextColor(Color.parseColor("#00BB88"));
        tvSpecial.setTextColor(Color.parseColor("#00BB88"));
        tvMin.setTextColor(Color.parseColor("#00BB88"));
        return true;
    }

    /**
     * Returns the view to its idle state, with no level shown and every label in the neutral
     * #9C9C9C; the next checkPwd call overwrites this state.
     */
    public void reset() {
        tvWeek.setVisibility(View.INVISIBLE);
        tvMiddle.setVisibility(View.INVISIBLE);
        tvStrong.setVisibility(View.INVISIBLE);
        lineWeek.setVisibility(View.INVISIBLE);
        lineMiddle.setVisibility(View.INVISIBLE);
        lineStrong.setVisibility(View.INVISIBLE);

        tvCount.setTextColor(Color.parseColor("#9C9C9C"));
        tvNumberOnly.setTextColor(Color.parseColor("#9C9C9C"));
        tvLowercaseOnly.setTextColor(Color.parseColor("#9C9C9C"));
        tvUppercaseOnly.setTextColor(Color.parseColor("#9C9C9C"));
        tvSpecialOnly.setTextColor(Color.parseColor("#9C9C9C"));
        tvNumber.setTextColor(Color.parseColor("#9C9C9C"));
        tvLowercase.setTextColor(Color.parseColor("#9C9C9C"));
        tvUppercase.setTextColor(Color.parseColor("#9C9C9C"));
        tvSpecial.setTextColor(Color.parseColor("#9C9C9C"));
        tvMin.setTextColor(Color.parseColor("#9C9C9C"));
    }

    /**
     * Stores the length for later checkPwd calls and shows it in tvCount, returning this so calls
     * can be chained. It does not re-run the check, so call checkPwd again to refresh a result
     * already on screen.
     */
    public PwdCheckView setMinLength(int minLength) {
        this.minLength = minLength;
        tvCount.setText(String.valueOf(minLength));
        return this;
    }

}

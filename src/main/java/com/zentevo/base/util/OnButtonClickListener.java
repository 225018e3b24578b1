/*
 * Callback receiving a clicked View together with a Bundle argument.
 */
package com.zentevo.base.util;

import android.os.Bundle;
import android.view.View;

public interface OnButtonClickListener {
    void onButtonClick(View view, Bundle bundle);
}

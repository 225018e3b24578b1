/*
 * Callbacks a view implements for request success, failure and progress display.
 */
package com.zentevo.base.ui;

import com.zentevo.base.bean.HttpResp;

public interface IBaseView {
    void requestSuccess(HttpResp httpResp);

    void requestFail(HttpResp httpResp);

    void showProgress();

    void hideProgress();
}

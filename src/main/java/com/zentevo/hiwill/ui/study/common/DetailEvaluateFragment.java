/*
 * Shows a course-rating form: the star bar picks a label from a string array, and typed text can
 * replace that label. Submitting sends the star count and text to one of two view models, chosen
 * by the "is_private" argument. Each model's response LiveData has its own observer. On success,
 * that observer notifies the optional button listener, shows a toast and pops the fragment.
 * Arguments and the listener must be set before the form is shown, because submit reads both
 * argument keys.
 */
package com.zentevo.hiwill.ui.study.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;

public class DetailEvaluateFragment extends HWFragment {

    private static DetailEvaluateFragment instance;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindArray(R.array.course_rating)
    String[] courseRating;
    @BindView(R.id.tv_score)
    TextView tvScore;
    private OnButtonClickListener onButtonClickListener;
    private HiwillStudyVideoModel hiwillStudyVideoModel;
    private PrivateStudyVideoModel privateStudyVideoModel;

    /**
     * Lazily creates one shared instance and returns it on every later call, so arguments and the
     * listener set on it persist between uses.
     */
    public static DetailEvaluateFragment getInstance() {
        if (instance == null) {
            instance = new DetailEvaluateFragment();
        }
        return instance;
    }

    /**
     * Stores the flag and course id under the keys that onViewClicked reads back; calling it
     * replaces any earlier bundle.
     */
    public void setArguments(boolean isPrivate, String courseID) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", isPrivate);
        bundle.putString("course_id", courseID);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Maps whole stars to an array index: 5 stars gives index 4, 3.5 gives (int) 2.5 =
                // 2, and 0 or 0.5 gives a negative or zero index that is clamped to 0; the array
                // needs an entry for each star up to the bar's maximum.
                tvScore.setText(courseRating[Math.max(0, (int) (rating - 1))]);
            }
        });
        // Both models are created and observed whatever the private flag is, so submit can call
        // either without a null check.
        hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
        hiwillStudyVideoModel.getResp()
                .observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp>(getContext()) {
                    @Override
                    public void onSuccess(HttpResp httpResp) {
                        // The listener is told before pop(), with the submit button as the view
                        // and no payload.
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(btnSubmit, null);
                        }
                        showToast("评价成功");
                        pop();
                    }
                });
        privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
        privateStudyVideoModel.getResp()
                .observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp>(getContext()) {
                    @Override
                    public void onSuccess(HttpResp httpResp) {
                        if (onButtonClickListener != null) {
                            onButtonClickListener.onButtonClick(btnSubmit, null);
                        }
                        showToast("评价成功");
                        pop();
                    }
                });
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the form: setting 5 stars fires the rating listener, so the label
        // shows courseRating[4], and any typed text is cleared.
        rbScore.setRating(5);
        hideSoftKeyboard(etScore);
        etScore.setText(null);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The rating label is the default comment, and non-empty typed text overrides it.
        String candidate = tvScore.getText().toString();
        if (!TextUtils.isEmpty(etScore.getText())) {
            candidate = etScore.getText().toString();
        }
        String courseID=getArguments().getString("course_id");
        boolean isPrivate=getArguments().getBoolean("is_private",false);
        if (isPrivate){
            // The float rating is truncated for the request, so 4.5 stars is sent as 4.
            privateStudyVideoModel.evaluate(courseID, (int) rbScore.getRating(), candidate);
        }else {
            hiwillStudyVideoModel.evaluate(courseID, (int) rbScore.getRating(), candidate);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_evaluate;
    }
}

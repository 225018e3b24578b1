package com.zentevo.hiwill.ui.home.training.detail.evaluation;

import android.content.Context;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemEvaluation;

/**
 * Rating items of one teacher; each star bar writes its rating back into its item.
 */
public class EvaluationAdapter extends BaseQuickAdapter<ItemEvaluation, BaseViewHolder> {

    public EvaluationAdapter(Context context) {
        super(R.layout.item_evaluation);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEvaluation item) {
        helper.setText(R.id.tv_name, item.getName());
        RatingBar rb = helper.getView(R.id.rb);
        // The listener is cleared first so binding a recycled row does not write into this item.
        rb.setOnRatingBarChangeListener(null);
        rb.setRating(item.getRating());
        rb.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> item.setRating(rating));
    }
}

/*
 * Binds ItemAutoCourseEvaluation rows: a round avatar loaded at a fixed pixel size, the user name,
 * date and comment, and a star bar only for scored entries.
 */
package com.zentevo.hiwill.ui.study.common.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

/**
 * Evaluations of a public course: avatar, name, date, text and, when scored, the stars.
 */
public class DetailHiwillEvaluateAdapter extends BaseQuickAdapter<ItemAutoCourseEvaluation, BaseViewHolder> {

    private int avatarSize;

    public DetailHiwillEvaluateAdapter(Context context) {
        super(R.layout.item_auto_detial_evaluate);
        mContext = context;
        // 35dp in pixels, truncated. At density 2.0 this is 70, the size asked of the image URL.
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemAutoCourseEvaluation item) {
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        // The default head image stands in while loading and on failure; circleCrop makes it
        // round.
        GlideApp.with(mContext)
                .load(Constant.getOSSImageURL(item.getAvatar(), avatarSize, avatarSize))
                .placeholder(R.mipmap.home_nav_head)
                .error(R.mipmap.home_nav_head)
                .circleCrop()
                .into(ivAvatar);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_date, item.getCreateTimeStr());
        helper.setText(R.id.tv_content, item.getComment());
        // Stars show only when scoreFlag is non-null and non-zero. Both branches set visibility
        // because recycled rows keep their last state.
        if (item.getScoreFlag() != null && item.getScoreFlag() != 0) {
            helper.setVisible(R.id.rb_score, true);
            helper.setRating(R.id.rb_score, item.getScore());
        } else {
            // setVisible(false) makes the bar invisible, but it still takes up its space.
            helper.setVisible(R.id.rb_score, false);
        }
    }
}

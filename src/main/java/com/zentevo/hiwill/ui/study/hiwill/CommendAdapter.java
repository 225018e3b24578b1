/*
 * Recycler adapter for recommended courses. Each row shows a poster loaded at a fixed 170 by 100
 * dp size, the course name, the organisation name and the view count. ViewHolder fields are filled
 * by ButterKnife when each holder is created.
 */
package com.zentevo.hiwill.ui.study.hiwill;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemAutoCourse;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class CommendAdapter extends BaseQuickAdapter<ItemAutoCourse, CommendAdapter.ViewHolder> {

    private Context context;
    private int imageWidth;
    private int imageHeight;

    /**
     * Uses a single layout for every item.
     */
    public CommendAdapter(Context context) {
        super(R.layout.item_auto_commend);

        this.context = context;

        // The dp sizes are converted to pixels once, for example at density 3 this gives 510 by
        // 300, and every poster request reuses them.
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 170, context.getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(ViewHolder helper, ItemAutoCourse item) {

        // Asks for a poster image sized to the converted pixel dimensions instead of the full-size
        // original.
        GlideApp.with(context).load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight)).into(helper.iv);

        helper.tvCourseName.setText(item.getName());
        helper.tvSchoolName.setText(item.getOrganName());
        helper.tvViewNum.setText(item.getViewNum());

    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv)
        CircleImageView iv;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_school_name)
        TextView tvSchoolName;
        @BindView(R.id.tv_view_num)
        TextView tvViewNum;

        /**
         * Binding happens once per holder, so convert can use the fields directly on recycled
         * rows.
         */
        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}

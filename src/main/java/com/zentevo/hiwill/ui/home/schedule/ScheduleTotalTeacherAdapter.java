/*
 * Binds each ItemScheduleTeacher into the tutor card layout. Each bind hides the content line,
 * shows the name block, loads the avatar at a fixed pixel size, and fills in the name, title and
 * department.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.util.TypedValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import java.util.ArrayList;

/**
 * All tutors of the rotation, one row each, drawn like the tutor card of ScheduleTeacherAdapter.
 */
public class ScheduleTotalTeacherAdapter extends BaseQuickAdapter<ItemScheduleTeacher, BaseViewHolder> {
    private final int imageSize;

    public ScheduleTotalTeacherAdapter(Context context, ArrayList<ItemScheduleTeacher> data) {
        super(R.layout.item_schedule_teacher, data);
        // 70dp converted to pixels and truncated. At density 3.0 that is 210, so the avatar URL
        // asks for 210×210.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemScheduleTeacher item) {
        // Both visibilities are set on each bind, so a recycled card always has the same shape.
        helper.setGone(R.id.tv_content, false);
        helper.setGone(R.id.ll_name, true);
        // The same profile image stands in while loading and on failure.
        GlideApp.with(mContext)
                .load(Constant.getOSSImageURL(item.getAvatar(), imageSize, imageSize))
                .placeholder(R.mipmap.img_profile)
                .error(R.mipmap.img_profile)
                .into((CircleImageView) helper.getView(R.id.civ));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_title, item.getDescription());
        helper.setText(R.id.tv_office, item.getDeptName());
    }
}

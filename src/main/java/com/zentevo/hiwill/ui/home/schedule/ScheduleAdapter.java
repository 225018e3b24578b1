/*
 * Draws each ItemSchedule as one row of a vertical zigzag timeline. convert picks which connector
 * segments show from the row's position in mData, its colours from position % 6 and its side from
 * position parity: even rows put the department badge on the left and the date range on the right,
 * odd rows the reverse. Because row views are recycled, every branch sets each visibility it
 * controls explicitly. The ViewHolder fields are filled by ButterKnife in its constructor.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemSchedule;

/**
 * ViewHolder is the second type argument, so BaseQuickAdapter creates holders of that class for
 * each row.
 */
public class ScheduleAdapter extends BaseQuickAdapter<ItemSchedule, ScheduleAdapter
    .ViewHolder> {
    /**
     * Needed to resolve drawables by name through its resources and package name.
     */
    private Context context;

    public ScheduleAdapter(Context context) {
        super(R.layout.item_schedule_level);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, ItemSchedule item) {
        // Example with three items: position 0 hides segments 0 and 1, position 2 hides segments 3
        // and 4, and position 1 shows all four, so the line joins only between rows.
        int position = helper.getAdapterPosition();

        // A single item takes this branch only, so it also hides its lower segments 3 and 4 here.
        if (position == 0) {
            helper.pointVertical0.setVisibility(View.INVISIBLE);
            helper.pointVertical1.setVisibility(View.INVISIBLE);

            int lower = position == mData.size() - 1 ? View.INVISIBLE : View.VISIBLE;
            helper.pointVertical3.setVisibility(lower);
            helper.pointVertical4.setVisibility(lower);
        } else if (position == mData.size() - 1) {
            helper.pointVertical0.setVisibility(View.VISIBLE);
            helper.pointVertical1.setVisibility(View.VISIBLE);

            helper.pointVertical3.setVisibility(View.INVISIBLE);
            helper.pointVertical4.setVisibility(View.INVISIBLE);
        } else {
            // recycled holders may still carry the first/last item's state
            helper.pointVertical0.setVisibility(View.VISIBLE);
            helper.pointVertical1.setVisibility(View.VISIBLE);

            helper.pointVertical3.setVisibility(View.VISIBLE);
            helper.pointVertical4.setVisibility(View.VISIBLE);
        }

        Resources resources = context.getResources();
        String TYPE_BTN = "btn_attendance_";
        String TYPE_POINT = "point_attendance_";
        // Names are built from position % 6, so colours repeat every six rows; position 7 gives
        // suffix 1, the same as position 1.
        int idBtn = resources.getIdentifier(TYPE_BTN + position % 6, "mipmap", context.getPackageName());
        int idPoint = context.getResources().getIdentifier(TYPE_POINT + position % 6, "drawable", context.getPackageName());

        // Both ends use the yyyy.MM.dd pattern and are joined as start~end.
        String dateText = String.format("%s~%s",
            ZYDate.getDate(item.getStartDate(), "yyyy.MM.dd"),
            ZYDate.getDate(item.getEndDate(), "yyyy.MM.dd"));
        // Even rows show the left badge, the right date range and dots 0 and 1; the odd branch
        // mirrors this with dots 3 and 4.
        if (position % 2 == 0) {
            helper.tvOfficeLeft.setVisibility(View.VISIBLE);
            helper.tvOfficeRight.setVisibility(View.GONE);
            helper.tvRangeLeft.setVisibility(View.GONE);
            helper.tvRangeRight.setVisibility(View.VISIBLE);

            helper.point0.setVisibility(View.VISIBLE);
            helper.point1.setVisibility(View.VISIBLE);
            helper.point3.setVisibility(View.GONE);
            helper.point4.setVisibility(View.GONE);

            // Only the badge that is visible on this row gets the coloured background.
            helper.tvOfficeLeft.setBackgroundResource(idBtn);

            // point2 is coloured in both branches, so it takes every row's colour.
            helper.point0.setImageResource(idPoint);
            helper.point1.setImageResource(idPoint);
            helper.point2.setImageResource(idPoint);

            helper.tvOfficeLeft.setText(item.getDeptName());
            helper.tvRangeRight.setText(dateText);
        } else {
            helper.tvOfficeLeft.setVisibility(View.GONE);
            helper.tvOfficeRight.setVisibility(View.VISIBLE);
            helper.tvRangeLeft.setVisibility(View.VISIBLE);
            helper.tvRangeRight.setVisibility(View.GONE);

            helper.point0.setVisibility(View.GONE);
            helper.point1.setVisibility(View.GONE);
            helper.point3.setVisibility(View.VISIBLE);
            helper.point4.setVisibility(View.VISIBLE);

            helper.tvOfficeRight.setBackgroundResource(idBtn);

            helper.point2.setImageResource(idPoint);
            helper.point3.setImageResource(idPoint);
            helper.point4.setImageResource(idPoint);

            helper.tvOfficeRight.setText(item.getDeptName());
            helper.tvRangeLeft.setText(dateText);
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_range_left)
        TextView tvRangeLeft;
        @BindView(R.id.tv_office_left)
        TextView tvOfficeLeft;
        @BindView(R.id.point_0)
        ImageView point0;
        @BindView(R.id.point_1)
        ImageView point1;
        @BindView(R.id.point_vertical_0)
        ImageView pointVertical0;
        @BindView(R.id.point_vertical_1)
        ImageView pointVertical1;
        @BindView(R.id.point_2)
        ImageView point2;
        @BindView(R.id.point_vertical_3)
        ImageView pointVertical3;
        @BindView(R.id.point_vertical_4)
        ImageView pointVertical4;
        @BindView(R.id.point_3)
        ImageView point3;
        @BindView(R.id.point_4)
        ImageView point4;
        @BindView(R.id.tv_office_right)
        TextView tvOfficeRight;
        @BindView(R.id.tv_range_right)
        TextView tvRangeRight;

        /**
         * Fills the annotated fields before convert first touches them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}

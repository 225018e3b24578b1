/*
 * Renders each ItemProbation record as one row of a two-sided timeline. Rows at even positions
 * show their card on the left and rows at odd positions show it on the right, and a column of dot
 * images runs down the middle. The top of that column is hidden on the first row and the bottom on
 * the last, so the line starts and ends with the list. Backgrounds, dot drawables and line colours
 * cycle through five palettes chosen by position modulo 5. The status given at construction is
 * fixed for the adapter and decides the badge shown on every row.
 */
package com.zentevo.hiwill.ui.home.probation.child;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.ZYDate;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemProbation;

public class ProbationChildAdapter extends BaseQuickAdapter<ItemProbation, ProbationChildAdapter.ViewHolder> {

    /**
     * Used to look up the numbered point_probation drawables by name in this app's package.
     */
    private Context context;
    /**
     * Indexed by the same i as LINE_COLOR and the point_probation_{i}_* drawable names, so all
     * three must cover the same five palette indices.
     */
    private static final int[] BG_PROBATION = {
            R.mipmap.bg_probation_0,
            R.mipmap.bg_probation_1,
            R.mipmap.bg_probation_2,
            R.mipmap.bg_probation_3,
            R.mipmap.bg_probation_4};

    /**
     * Each entry is parsed with Color.parseColor on every bind; a malformed string would throw an
     * IllegalArgumentException there.
     */
    private static final String[] LINE_COLOR = {
            "#5CC6AA",
            "#5CC0C6",
            "#5C9AC6",
            "#5C75C6",
            "#815CC6",
    };

    /**
     * Shared by all rows: 5 hides the status badge, 6 shows the complete icon, and any other value
     * shows the cancel icon.
     */
    private int status;

    public ProbationChildAdapter(Context context, int status) {
        super(R.layout.item_probation_child);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(ViewHolder holder, ItemProbation item) {
        // Rows are recycled, so every visibility below is set explicitly in both branches;
        // otherwise state from a row's previous position would carry over.
        int position = holder.getLayoutPosition();
        // The first row hides the segments above the centre dot, so the line does not reach above
        // the first item.
        if (position == 0) {
            holder.pointVertical0.setVisibility(View.INVISIBLE);
            holder.pointVertical1.setVisibility(View.INVISIBLE);
        } else {
            holder.pointVertical0.setVisibility(View.VISIBLE);
            holder.pointVertical1.setVisibility(View.VISIBLE);
        }

        // The last row hides segments 3–9 below the centre dot. In a one-item list, both this case
        // and the first-row case apply, leaving only dot 2 visible.
        if (position == getItemCount() - 1) {
            holder.pointVertical3.setVisibility(View.INVISIBLE);
            holder.pointVertical4.setVisibility(View.INVISIBLE);
            holder.pointVertical5.setVisibility(View.INVISIBLE);
            holder.pointVertical6.setVisibility(View.INVISIBLE);
            holder.pointVertical7.setVisibility(View.INVISIBLE);
            holder.pointVertical8.setVisibility(View.INVISIBLE);
            holder.pointVertical9.setVisibility(View.INVISIBLE);
        } else {
            holder.pointVertical3.setVisibility(View.VISIBLE);
            holder.pointVertical4.setVisibility(View.VISIBLE);
            holder.pointVertical5.setVisibility(View.VISIBLE);
            holder.pointVertical6.setVisibility(View.VISIBLE);
            holder.pointVertical7.setVisibility(View.VISIBLE);
            holder.pointVertical8.setVisibility(View.VISIBLE);
            holder.pointVertical9.setVisibility(View.VISIBLE);
        }

        // Palette index. For example, position 7 gives 7 % 5 = 2, which selects bg_probation_2,
        // LINE_COLOR[2] "#5C9AC6" and the point_probation_2_* drawables.
        int i = position % BG_PROBATION.length;

        // Even positions (0, 2, 4, …) use the left card. The right-side views are set to GONE so
        // that they take up no space.
        if (position % 2 == 0) {
            holder.tvTimeLeft.setVisibility(View.VISIBLE);
            holder.llPointLeft.setVisibility(View.VISIBLE);
            holder.llTeacherLeft.setVisibility(View.VISIBLE);
            holder.ivStatusLeft.setVisibility(View.VISIBLE);

            holder.tvTimeRight.setVisibility(View.GONE);
            holder.llPointRight.setVisibility(View.GONE);
            holder.llTeacherRight.setVisibility(View.GONE);
            holder.ivStatusRight.setVisibility(View.GONE);

            holder.tvTimeLeft.setBackgroundResource(BG_PROBATION[i]);
            // getIdentifier resolves a drawable by name at run time and returns 0 if no drawable
            // has that name. For each palette index, names ending _0 to _3 are therefore required.
            holder.pointLeft0.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_0", "drawable", context.getPackageName()));
            holder.pointLeft1.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_1", "drawable", context.getPackageName()));
            holder.pointLeft2.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_2", "drawable", context.getPackageName()));
            // Dot 2 in the centre column is shared by both sides and always takes the _3 drawable
            // of the row's palette.
            holder.pointVertical2.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_3", "drawable", context.getPackageName()));
            holder.lineChapterLeftTop.setBackgroundColor(Color.parseColor(LINE_COLOR[i]));
            holder.lineChapterLeftBottom.setBackgroundColor(Color.parseColor(LINE_COLOR[i]));

            String date = ZYDate.getDate(item.getCourseDate(), "yyyy-MM-dd");

            // The time card has three lines: the week, the course date formatted as yyyy-MM-dd,
            // and the section name.
            holder.tvTimeLeft.setText(String.format("%s\n%s\n%s", item.getWeek(), date, item.getSectionName()));

            // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
            // teacher text instead of a name.
            if (TextUtils.isEmpty(item.getTeacherName())) {
                holder.tvTeacherLeft.setText("教师暂定");
            } else {
                holder.tvTeacherLeft.setText("教师:" + item.getTeacherName());
            }

            holder.tvChapterLeft.setText(item.getProbationDeptName());
            holder.tvSubjectLeft.setText(item.getCourseName());

            // The badge was made VISIBLE above, so status 5 must hide it again here. Any other
            // status keeps it visible and only changes its image.
            if (status == 5) {
                holder.ivStatusLeft.setVisibility(View.GONE);
            } else {
                if (status == 6) {
                    holder.ivStatusLeft.setImageResource(R.mipmap.icon_probation_complete);
                } else {
                    holder.ivStatusLeft.setImageResource(R.mipmap.icon_probation_cancel);
                }
            }

        } else if (holder.getLayoutPosition() % 2 == 1) {
            // This branch mirrors the even case for the right-hand card. It rereads
            // getLayoutPosition; Java's % keeps the sign, so a negative position (-1 % 2 is -1)
            // matches neither branch and leaves the row's views unchanged.
            holder.tvTimeLeft.setVisibility(View.GONE);
            holder.llPointLeft.setVisibility(View.GONE);
            holder.llTeacherLeft.setVisibility(View.GONE);
            holder.ivStatusLeft.setVisibility(View.GONE);

            holder.tvTimeRight.setVisibility(View.VISIBLE);
            holder.llPointRight.setVisibility(View.VISIBLE);
            holder.llTeacherRight.setVisibility(View.VISIBLE);
            holder.ivStatusRight.setVisibility(View.VISIBLE);

            holder.tvTimeRight.setBackgroundResource(BG_PROBATION[i]);
            // The right-hand dots take the suffixes in reverse order (_2, _1, _0) compared with
            // the left-hand set (_0, _1, _2).
            holder.pointRight0.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_2", "drawable", context.getPackageName()));
            holder.pointRight1.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_1", "drawable", context.getPackageName()));
            holder.pointRight2.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_0", "drawable", context.getPackageName()));
            holder.pointVertical2.setImageResource(context.getResources().getIdentifier("point_probation_" + i + "_3", "drawable", context.getPackageName()));
            holder.lineChapterRightTop.setBackgroundColor(Color.parseColor(LINE_COLOR[i]));
            holder.lineChapterRightBottom.setBackgroundColor(Color.parseColor(LINE_COLOR[i]));

            String date = ZYDate.getDate(item.getCourseDate(), "yyyy-MM-dd");

            holder.tvTimeRight.setText(String.format("%s\n%s\n%s", item.getWeek(), date, item.getSectionName()));

            if (TextUtils.isEmpty(item.getTeacherName())) {
                holder.tvTeacherRight.setText("教师暂定");
            } else {
                holder.tvTeacherRight.setText("教师:" + item.getTeacherName());
            }

            holder.tvChapterRight.setText(item.getProbationDeptName());
            holder.tvSubjectRight.setText(item.getCourseName());

            // The same three-way status rule as on the left, applied to the right-hand badge.
            if (status == 5) {
                holder.ivStatusRight.setVisibility(View.GONE);
            } else {
                if (status == 6) {
                    holder.ivStatusRight.setImageResource(R.mipmap.icon_probation_complete);
                } else {
                    holder.ivStatusRight.setImageResource(R.mipmap.icon_probation_cancel);
                }
            }

        }
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them
     * directly.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.point_vertical_0)
        ImageView pointVertical0;
        @BindView(R.id.point_vertical_1)
        ImageView pointVertical1;
        @BindView(R.id.point_vertical_2)
        ImageView pointVertical2;

        @BindView(R.id.point_vertical_3)
        ImageView pointVertical3;
        @BindView(R.id.point_vertical_4)
        ImageView pointVertical4;
        @BindView(R.id.point_vertical_5)
        ImageView pointVertical5;
        @BindView(R.id.point_vertical_6)
        ImageView pointVertical6;
        @BindView(R.id.point_vertical_7)
        ImageView pointVertical7;
        @BindView(R.id.point_vertical_8)
        ImageView pointVertical8;
        @BindView(R.id.point_vertical_9)
        ImageView pointVertical9;

        @BindView(R.id.point_left_0)
        ImageView pointLeft0;
        @BindView(R.id.point_left_1)
        ImageView pointLeft1;
        @BindView(R.id.point_left_2)
        ImageView pointLeft2;
        @BindView(R.id.point_right_0)
        ImageView pointRight0;
        @BindView(R.id.point_right_1)
        ImageView pointRight1;
        @BindView(R.id.point_right_2)
        ImageView pointRight2;

        @BindView(R.id.tv_time_left)
        TextView tvTimeLeft;
        @BindView(R.id.tv_teacher_left)
        TextView tvTeacherLeft;
        @BindView(R.id.line_chapter_left_top)
        View lineChapterLeftTop;
        @BindView(R.id.tv_chapter_left)
        TextView tvChapterLeft;
        @BindView(R.id.line_chapter_left_bottom)
        View lineChapterLeftBottom;
        @BindView(R.id.tv_subject_left)
        TextView tvSubjectLeft;

        @BindView(R.id.tv_time_right)
        TextView tvTimeRight;
        @BindView(R.id.tv_teacher_right)
        TextView tvTeacherRight;
        @BindView(R.id.line_chapter_right_top)
        View lineChapterRightTop;
        @BindView(R.id.tv_chapter_right)
        TextView tvChapterRight;
        @BindView(R.id.line_chapter_right_bottom)
        View lineChapterRightBottom;
        @BindView(R.id.tv_subject_right)
        TextView tvSubjectRight;


        @BindView(R.id.ll_point_left)
        LinearLayout llPointLeft;
        @BindView(R.id.ll_point_right)
        LinearLayout llPointRight;

        @BindView(R.id.ll_teacher_left)
        LinearLayout llTeacherLeft;
        @BindView(R.id.ll_teacher_right)
        LinearLayout llTeacherRight;

        @BindView(R.id.iv_status_left)
        ImageView ivStatusLeft;
        @BindView(R.id.iv_status_right)
        ImageView ivStatusRight;

        /**
         * ButterKnife.bind fills the annotated fields from the item view when the holder is
         * constructed, so an id missing from item_probation_child fails here rather than later in
         * convert.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

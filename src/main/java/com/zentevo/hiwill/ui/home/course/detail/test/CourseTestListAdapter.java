/*
 * Binds test items into rows for the test-list screen. convert picks the module icon and condition
 * text, then fills the name, duration, scores and weight. It colours the pass text by status and
 * shows the record icon only when a student test id exists. The start button click is always
 * registered. The name click is registered only when a record exists, and both reach the
 * activity's item-child click listener.
 */
package com.zentevo.hiwill.ui.home.course.detail.test;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCourseTest;

public class CourseTestListAdapter extends BaseQuickAdapter<ItemCourseTest, BaseViewHolder> {
    private final RecyclerView rv;

    public CourseTestListAdapter(RecyclerView rv) {
        super(R.layout.item_course_test_list);

        this.rv = rv;

        // Attaches the adapter to the given list at construction.
        bindToRecyclerView(rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCourseTest item) {
        // Modules 2 to 5 show the minimum score as the condition. Module 6 shows the question
        // count and the answer label instead.
        if (item.getModule() == 2 || item.getModule() == 3 || item.getModule() == 4) {
            helper.setImageResource(R.id.iv_module, R.mipmap.icon_course_detail_list_exe);
            helper.setText(R.id.tv_condition, String.format("完成条件：得分≧%s", item.getScoreStr()));
        }
        else if (item.getModule() == 5) {
            helper.setImageResource(R.id.iv_module, R.mipmap.icon_course_detail_list_emulation);
            helper.setText(R.id.tv_condition, String.format("完成条件：得分≧%s", item.getScoreStr()));
        }
        else if (item.getModule() == 6) {
            helper.setImageResource(R.id.iv_module, R.mipmap.icon_course_detail_list_test);
            helper.setText(R.id.tv_condition, item.getQuestionNumStr());
            helper.setText(R.id.btn_start, "开始答题");
        }

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_duration, String.valueOf(item.getDuration()));
        helper.setText(R.id.tv_score, item.getScoreStr());
        helper.setText(R.id.tv_weight, item.getWeightStr());

        // Status 1 shows red "not met" text and status 2 shows green "met" text. Other values
        // leave the view unchanged.
        if (item.getStatus() == 1) {
            helper.setTextColor(R.id.tv_good, Color.parseColor("#F21151"));
            helper.setText(R.id.tv_good, "未达标");
        }
        else if (item.getStatus() == 2) {
            helper.setTextColor(R.id.tv_good, Color.parseColor("#0AAA46"));
            helper.setText(R.id.tv_good, "已达标");
        }

        helper.setText(R.id.tv_top_score, item.getHighestScoreStr());
        helper.setText(R.id.tv_average_score, item.getAvgScoreStr());

        // With no student test id, the record icon is made invisible and the name is not
        // clickable, so only rows with a record open the record screen.
        if (TextUtils.isEmpty(item.getStudentContentTestId())) {
            helper.setVisible(R.id.iv_record, false);
        } else {
            helper.setVisible(R.id.iv_record, true);
            helper.addOnClickListener(R.id.btn_name);
        }

        helper.addOnClickListener(R.id.btn_start);
    }
}

/*
 * Renders exam rows for one tab of the exam list and picks which blocks a row shows from the
 * status that the fragment sets before binding. Waiting exams show a start time and a description,
 * while finished exams show the time in the complete block and a placeholder score.
 */
package com.zentevo.hiwill.ui.home.osce.list;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemOSCE;

public class OSCEListAdapter extends BaseQuickAdapter<ItemOSCE, BaseViewHolder> {

    private OSCEListFragment.OSCEStatusEnum statusEnum;


    public OSCEListAdapter() {
        super(R.layout.item_osce_list);
    }

    /**
     * 设置状态
     */
    public void setStatusEnum(OSCEListFragment.OSCEStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemOSCE item) {
        helper.setText(R.id.tv_name, item.getName());

        // If setStatusEnum was never called, statusEnum is null and only the name is set, so no
        // block visibility is touched.
        if (statusEnum == OSCEListFragment.OSCEStatusEnum.WAIT) {
            helper.setGone(R.id.ll_wait, true);
            helper.setGone(R.id.ll_complete, false);
            helper.setGone(R.id.iv_incomplete, true);

            helper.setText(R.id.tv_start_time, item.getStartTimeStr());
            // A null or empty description shows 无 rather than a blank line.
            helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.getDescription()) ? "无" : item.getDescription());

        } else if (statusEnum == OSCEListFragment.OSCEStatusEnum.COMPLETE) {
            helper.setGone(R.id.ll_wait, false);
            helper.setGone(R.id.ll_complete, true);
            helper.setGone(R.id.iv_incomplete, false);

            helper.setText(R.id.tv_complete_time, item.getStartTimeStr());

            helper.setText(R.id.tv_score, "--");
        }

    }
}

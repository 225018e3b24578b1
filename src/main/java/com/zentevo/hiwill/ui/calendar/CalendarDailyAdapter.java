/*
 * Adapter for the selected day's schedule list; each entry fills the time range, name and module
 * of R.layout.item_calendar_daily.
 */
package com.zentevo.hiwill.ui.calendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCalendarDaily;

/**
 * 当天日程：时间、名称、所属模块（模块颜色）
 */
public class CalendarDailyAdapter extends BaseQuickAdapter<ItemCalendarDaily, BaseViewHolder> {

    public CalendarDailyAdapter() {
        super(R.layout.item_calendar_daily);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCalendarDaily item) {
        // The module text is tinted with the entry's own color int, so each module keeps its own
        // color.
        helper.setText(R.id.tv_time, item.getTimeRange())
              .setText(R.id.tv_name, item.getName())
              .setText(R.id.tv_module, item.getModuleName())
              .setTextColor(R.id.tv_module, item.getModuleColorInt());
    }
}

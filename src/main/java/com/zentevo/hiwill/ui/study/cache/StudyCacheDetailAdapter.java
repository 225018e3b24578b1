package com.zentevo.hiwill.ui.study.cache;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.db.Lesson;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloaded lessons of one course. As in StudyCacheAdapter, each row is a swipe menu whose check
 * box (tagged with the lesson's vid) the screen walks through CHECK_BOXS and SWIPE_MENU_LAYOUTS.
 */
public class StudyCacheDetailAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {
    public static List<CheckBox> CHECK_BOXS = new ArrayList<>();
    public static List<SwipeMenuLayout> SWIPE_MENU_LAYOUTS = new ArrayList<>();

    private OnButtonClickListener onButtonClickListener;

    public StudyCacheDetailAdapter(Context context) {
        super(R.layout.item_auto_cache_detail);
        mContext = context;
        CHECK_BOXS.clear();
        SWIPE_MENU_LAYOUTS.clear();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void setNewData(List<Lesson> data) {
        CHECK_BOXS.clear();
        SWIPE_MENU_LAYOUTS.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lesson item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_size, String.format("%.2fMB", item.getSize() / 1024f / 1024f));
        CheckBox cb = helper.getView(R.id.cb);
        // A rebound row starts unticked. The listener is still on, so a tick that goes here
        // reaches the screen's count.
        cb.setChecked(false);
        cb.setTag(item.getVid());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onButtonClick(buttonView, null);
            }
        });
        SwipeMenuLayout sml = (SwipeMenuLayout) helper.itemView;
        sml.close();
        if (!CHECK_BOXS.contains(cb)) {
            CHECK_BOXS.add(cb);
            SWIPE_MENU_LAYOUTS.add(sml);
        }
    }
}

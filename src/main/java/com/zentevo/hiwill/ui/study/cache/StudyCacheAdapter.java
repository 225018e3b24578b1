package com.zentevo.hiwill.ui.study.cache;

import android.content.Context;
import android.util.TypedValue;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses with finished downloads. Each row is a swipe menu whose menu holds the row's check box
 * (tagged with the course id); the screen walks CHECK_BOXS and SWIPE_MENU_LAYOUTS to select,
 * open and close them all. A check change is reported to the listener.
 */
public class StudyCacheAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public static List<CheckBox> CHECK_BOXS = new ArrayList<>();
    public static List<SwipeMenuLayout> SWIPE_MENU_LAYOUTS = new ArrayList<>();

    private OnButtonClickListener onButtonClickListener;
    private int imageWidth;
    private int imageHeight;

    public StudyCacheAdapter(Context context) {
        super(R.layout.item_auto_cache);
        mContext = context;
        CHECK_BOXS.clear();
        SWIPE_MENU_LAYOUTS.clear();
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, context.getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, context.getResources().getDisplayMetrics());
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void setNewData(List<Course> data) {
        // rows are bound again, each adds its views back
        CHECK_BOXS.clear();
        SWIPE_MENU_LAYOUTS.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        CircleImageView iv = helper.getView(R.id.iv);
        GlideApp.with(mContext).load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight)).into(iv);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, String.format("已下载%d课时", HWDataStorage.getInstance().queryFinishedLessons(item.getCourseId()).size()));
        CheckBox cb = helper.getView(R.id.cb);
        // A rebound row starts unticked. The listener is still on, so a tick that goes here
        // reaches the screen's count.
        cb.setChecked(false);
        cb.setTag(item.getCourseId());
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

/*
 * Feeds a ViewPager a single page holding one teacher card. When the teacher passed in is null,
 * the page shows only its content text and hides the name block. Otherwise it shows the name
 * block, loads the avatar through Glide and fills in name, description and department. Each page
 * view is added to the container on creation and removed on destroy, and the view itself is the
 * key that identifies the page.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

/**
 * 老师
 */
public class ScheduleTeacherAdapter extends PagerAdapter {
    private Context context;
    private ItemScheduleTeacher teacher;
    private LayoutInflater layoutInflater;
    private int imageSize;

    public ScheduleTeacherAdapter(Context context, ItemScheduleTeacher teacher) {
        this.context = context;
        this.teacher = teacher;
        layoutInflater = LayoutInflater.from(context);
        // Converts 70dp to pixels for the current screen density. For example, at density 3.0 this
        // gives 210 px, which is passed as both width and height when the avatar URL is built.
        imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container. The view is attached by hand further down instead.
        View view = layoutInflater.inflate(R.layout.item_schedule_teacher, null);

        CircleImageView civ = view.findViewById(R.id.civ);
        TextView tvContent = view.findViewById(R.id.tv_content);
        LinearLayout llName = view.findViewById(R.id.ll_name);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvOffice = view.findViewById(R.id.tv_office);

        // A null teacher still yields a page, but it shows the fallback text instead of an empty
        // name row.
        if (teacher == null) {
            tvContent.setVisibility(View.VISIBLE);
            llName.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.GONE);
            llName.setVisibility(View.VISIBLE);
            // Placeholder and error share the default profile image, so an avatar that is loading,
            // missing or fails to load all look the same.
            GlideApp.with(context)
                    .load(Constant.getOSSImageURL(teacher.getAvatar(), imageSize, imageSize))
                    .placeholder(R.mipmap.img_profile)
                    .error(R.mipmap.img_profile)
                    .into(civ);
            tvName.setText(teacher.getUserName());
            tvTitle.setText(teacher.getDescription());
            tvOffice.setText(teacher.getDeptName());
        }

        // The pager does not attach pages itself, so the view must be added here. Returning it
        // makes the view its own key for isViewFromObject and destroyItem.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always one page, whether or not a teacher was supplied.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }
}

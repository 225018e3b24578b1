/*
 * Abstract base activity that inflates the subclass layout, binds ButterKnife fields and builds
 * placeholder views for empty data. A subclass supplies only getLayoutID. The empty-view helpers
 * fill an icon and a tip into a newly inflated layout over a background colour; the default colour
 * is white for getEmptyView and #F6F6F6 for getEmptyViewNew.
 */
package com.zentevo.hiwill.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentevo.base.ui.BaseActivity;
import com.zentevo.hiwill.R;

public abstract class HWActivity extends BaseActivity {

    /**
     * 日志
     */
    protected static final String TAG = "HWActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局
        setContentView(getLayoutID());
        // Binding must come after setContentView, because ButterKnife looks up views in the
        // activity's content, which is empty until then.
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutID();

    protected View getEmptyView(String tip, int iconID) {
        return getEmptyView(Color.WHITE, tip, iconID);
    }

    protected View getEmptyView(int color, String tip, int iconID) {
        // The layout is inflated with a null parent, so its root's XML layout params are dropped
        // and the caller gets a detached view to place.
        View view = getLayoutInflater().inflate(R.layout.view_empty_data, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);

        linearLayout.setBackgroundColor(color);
        textView.setText(tip);
        imageView.setImageResource(iconID);

        return view;
    }

    protected View getEmptyViewNew(String tip, int iconID) {
        return getEmptyViewNew(Color.parseColor("#F6F6F6"), tip, iconID);
    }

    protected View getEmptyViewNew(int color, String tip, int iconID) {
        View view = getLayoutInflater().inflate(R.layout.view_empty_data_new, null);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fl);
        TextView textView = (TextView) view.findViewById(R.id.tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);

        frameLayout.setBackgroundColor(color);
        textView.setText(tip);
        imageView.setImageResource(iconID);

        return view;
    }
}

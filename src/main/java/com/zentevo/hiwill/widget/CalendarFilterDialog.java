/*
 * Builds a bottom sheet of colored, checkable filter buttons, one per filter item, laid out in a
 * grid three to a row. A module-to-checked map tracks each button's state and starts with every
 * entry true. Reset re-checks all buttons, and confirm passes the checked modules to the listener
 * before closing.
 */
package com.zentevo.hiwill.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.item.ItemCalendarFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarFilterDialog extends HWDialog {
    @BindView(R.id.gl)
    GridLayout gl;
    @BindDimen(R.dimen.def_margin)
    int defMargin;
    private int buttonWidth;
    private int buttonHeight;
    private List<ItemCalendarFilter> list;
    /**
     * Keyed by module, so items that share a module share one entry, and the button toggled last
     * decides its value.
     */
    private Map<String, Boolean> map = new HashMap<>();

    public CalendarFilterDialog(Context context, List<ItemCalendarFilter> list, OnButtonClickListener onButtonClickListener) {
        super(context, onButtonClickListener, R.style.Default_Dialog_Bottom_Translucent);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Each of the three columns has a left margin, plus one margin at the end, so four margins
        // come off the screen width. For example, a 1080 px screen with a 30 px margin gives (1080
        // - 120) / 3 = 320 px per button and a height of 128 px.
        buttonWidth = (width - defMargin * 4) / 3;
        buttonHeight = (int) (buttonWidth * 0.4);
        // Removes any existing children before adding one button per item.
        if (gl.getChildCount() > 0) {
            gl.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.item_calendar_filter, null);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(buttonWidth, buttonHeight));
            params.topMargin = defMargin;
            params.leftMargin = defMargin;
            checkBox.setLayoutParams(params);
            ItemCalendarFilter item = list.get(i);
            map.put(item.getModule(), true);
            checkBox.setText(item.getName());
            checkBox.setBackgroundTintList(ColorStateList.valueOf(item.getColorInt()));
            checkBox.setTextColor(item.getColorInt());
            // Unchecking drops the tint and switches to dark grey text, and checking restores the
            // item's color. Either way, the map records the new state.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkBox.setBackgroundTintList(ColorStateList.valueOf(item.getColorInt()));
                    checkBox.setTextColor(item.getColorInt());
                } else {
                    checkBox.setBackgroundTintList(null);
                    checkBox.setTextColor(Color.parseColor("#282828"));
                }
                map.put(item.getModule(), isChecked);
            });
            gl.addView(checkBox);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_calendar_filter;
    }

    @OnClick({R.id.btn_close, R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_reset:
                reset();
                break;
            case R.id.btn_confirm:
                List<String> temp = new ArrayList<>();
                // HashMap iteration order is unspecified, so the module list need not follow the
                // order of the items.
                map.forEach((key, value) -> {
                    if (value) {
                        temp.add(key);
                    }
                });
                Bundle bundle = new Bundle();
                // a null list means every module is selected
                if (temp.size() == map.size()) {
                    // With no items, both sizes are zero and the list is also null. If no box is
                    // checked, the list is empty rather than null.
                    bundle.putStringArrayList("list", null);
                } else {
                    bundle.putStringArrayList("list", (ArrayList<String>) temp);
                }
                onButtonClickListener.onButtonClick(view, bundle);
                dismiss();
                break;
        }
    }

    private void reset() {
        // Each box that was unchecked fires its change listener when set here. That restores its
        // colors and marks its module true in the map.
        for (int i = 0; i < gl.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) gl.getChildAt(i);
            checkBox.setChecked(true);
        }
    }

    public List<ItemCalendarFilter> getList() {
        return list;
    }
}

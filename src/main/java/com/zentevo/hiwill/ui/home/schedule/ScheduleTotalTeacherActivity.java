/*
 * Lists every schedule teacher in a vertical RecyclerView. The caller uses startActivity to pack
 * the list into the intent as a serializable extra under "data". onCreate reads that list back
 * under the same key and hands it to the list adapter, with a placeholder view for when there is
 * nothing to show.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemScheduleTeacher;

import java.util.ArrayList;

public class ScheduleTotalTeacherActivity extends HWActivity {
    /**
     * The key "data" must match the one read in onCreate, and every element must be serializable
     * for the extra to be written.
     */
    public static void startActivity(Context context, ArrayList<ItemScheduleTeacher> data) {
        Intent intent = new Intent(context, ScheduleTotalTeacherActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule_total_teacher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked, and the value is null if the activity was started without this
        // extra.
        ArrayList<ItemScheduleTeacher> data = (ArrayList<ItemScheduleTeacher>) getIntent().getSerializableExtra("data");
        ScheduleTotalTeacherAdapter scheduleTotalTeacherAdapter = new ScheduleTotalTeacherAdapter(this, data);
        // Registers a placeholder showing the profile image and a no-tutor message, then binds the
        // adapter to the list.
        scheduleTotalTeacherAdapter.setEmptyView(getEmptyView("暂无导师数据…", R.mipmap.img_profile));
        scheduleTotalTeacherAdapter.bindToRecyclerView(rv);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows a two-column grid of training skills fetched through TrainingModel, with a leading
 * catch-all entry that starts selected. Tapping the catch-all clears every other choice, and
 * tapping any other entry toggles it and deselects the catch-all. Reset restores the catch-all
 * state. Confirm sends every selected entry, which may be only the catch-all, to the listener and
 * dismisses the popup.
 */
package com.zentevo.hiwill.widget.skill;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.TrainingModel;

import java.util.ArrayList;

public class SkillPopupWindow extends HWPopupWindow {

    @BindView(R.id.rv)
    RecyclerView rv;

    private SkillAdapter skillAdapter;
    /**
     * Null until the first successful response, which onViewClicked checks before using it.
     */
    private ArrayList<ItemSkill> itemSkills;

    public SkillPopupWindow(FragmentActivity act, OnButtonClickListener listener) {
        super(act, listener);
        TrainingModel model = act.getDefaultViewModelProviderFactory().create(TrainingModel.class);
        model.getSkillsResp().observe(act, new HWHttpObserver<HttpResp<ArrayList<ItemSkill>>>(act) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemSkill>> resp) {
                // The catch-all has a null id and sits at position 0, where the click handler and
                // reset expect it.
                resp.getData().add(0, new ItemSkill(null, "全部实训项目", true));
                itemSkills = resp.getData();
                initView();
            }
        });
        model.querySkills();
    }

    private void initView() {
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        skillAdapter = new SkillAdapter(itemSkills);
        skillAdapter.bindToRecyclerView(rv);
        skillAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == 0) {
                reset();
            } else {
                // Toggling can leave nothing selected. For example, tapping entry 2 on and then
                // off leaves every flag false, and confirm then sends an empty list.
                itemSkills.get(0).setSelected(false);
                if (itemSkills.get(position).isSelected()) {
                    itemSkills.get(position).setSelected(false);
                } else {
                    itemSkills.get(position).setSelected(true);
                }
            }
            skillAdapter.notifyDataSetChanged();
        });
    }

    private void reset() {
        itemSkills.get(0).setSelected(true);
        for (int i = 1; i < itemSkills.size(); i++) {
            itemSkills.get(i).setSelected(false);
        }
        skillAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Reset or confirm tapped before the skills arrive does nothing.
        if (itemSkills == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                ArrayList<ItemSkill> resultList = new ArrayList<>();
                for (ItemSkill skill : itemSkills) {
                    if (skill.isSelected()) {
                        resultList.add(skill);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("skills", resultList);
                onButtonClickListener.onButtonClick(view, bundle);
                dismiss();
                break;
            case R.id.btn_reset:
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pop_skill;
    }
}

/*
 * Drop-down popup that lists the institutions tied to the current account and switches to one when
 * a row that is not current is tapped. show() fills the list from HWDataStorage. A tap calls
 * AccountModel.switchIns, and the login response observer then updates the client token and stores
 * the new account, tokens and institution list. After that it refreshes the rows, signals the
 * listener, posts a "switch_ins" Bundle on EventBus and closes the popup. The adapter, the click
 * handler and both data sources share the insList field.
 */
package com.zentevo.hiwill.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;
import com.zentevo.hiwill.bean.Login;
import com.zentevo.hiwill.bean.item.ItemIns;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.AccountModel;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SwitchInstitutionPopupWindow extends HWPopupWindow {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindDimen(R.dimen.number_size)
    int size;

    private AccountModel model;
    private ArrayList<ItemIns> insList;
    /**
     * When a row has a logo URL, the logo is loaded at size by size through Glide, with the
     * default organization icon used on error, and the placeholder icon is removed from the
     * layout.
     */
    private final BaseQuickAdapter<ItemIns, BaseViewHolder> quickAdapter = new BaseQuickAdapter<ItemIns, BaseViewHolder>(R.layout.item_switch_institution) {
        @Override
        protected void convert(BaseViewHolder helper, ItemIns item) {
            if (!TextUtils.isEmpty(item.getLogoUrl())) {
                ImageView imageView = helper.getView(R.id.iv_icon);
                GlideApp.with(context)
                        .load(Constant.getOSSImageURL(item.getLogoUrl(), size, size))
                        .error(R.mipmap.icon_organization)
                        .into(imageView);
                helper.setGone(R.id.iv_icon_default, false);
            }
            helper.setText(R.id.tv_name, item.getInstitutionName());
            // A choice of 0 marks an institution that is not the active one. Its highlight
            // background is made invisible but keeps its space, while the check icon is removed
            // from the layout.
            if (item.getChoice() == 0) {
                helper.setVisible(R.id.iv_selected_bg, false);
                helper.setGone(R.id.iv_selected_icon, false);
            } else {
                helper.setVisible(R.id.iv_selected_bg, true);
                helper.setGone(R.id.iv_selected_icon, true);
            }
        }
    };


    public SwitchInstitutionPopupWindow(FragmentActivity activity, OnButtonClickListener listener) {
        super(activity, listener);
        // The observer is bound to the activity's lifecycle, so switch results arrive only while
        // the activity is active.
        model = activity.getDefaultViewModelProviderFactory().create(AccountModel.class);
        model.getLoginResp().observe(activity, new HWHttpObserver<HttpResp<Login>>(activity) {
            @Override
            public void onSuccess(HttpResp<Login> resp) {
                Login login = resp.getData();

                // The HTTP client gets the new token at once, so requests made after this point
                // carry the switched session.
                RetrofitManager.getInstance().updateToken(login.getToken());

                HWDataStorage.getInstance()
                        .saveUserInfo(login.getAccount())
                        .saveToken(login.getToken())
                        .saveRefreshToken(login.getRefreshToken());

                insList = login.getAccount().getMultiInsAccountList();
                // The list is stored as JSON in the same HWDataStorage that show() reads from.
                HWDataStorage.getInstance().saveMultiIns(new Gson().toJson(insList));
                quickAdapter.setNewData(insList);

                // The listener gets a null view and a null bundle; the call only signals that the
                // switch succeeded.
                if (listener != null) {
                    listener.onButtonClick(null, null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("result", "switch_ins");
                EventBus.getDefault().post(bundle);

                SwitchInstitutionPopupWindow.this.dismiss();
            }
        });

        rv.addItemDecoration(new LinearItemDecoration(activity, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#DDDDDD")));
        quickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the row that is already active (choice non-zero) sends no request.
            if (insList.get(position).getChoice() == 0) {
                model.switchIns(insList.get(position).getId());
            }
        });
        rv.setAdapter(quickAdapter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pop_switch_institution;
    }

    public void show(View v) {
        super.showAsDropDown(v);
        model.reset();
        // Each showing reloads the list from storage, replacing whatever the adapter held before.
        insList = HWDataStorage.getInstance().getInsList();
        quickAdapter.setNewData(insList);
    }
}

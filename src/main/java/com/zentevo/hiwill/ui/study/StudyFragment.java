/*
 * Shows a grid of buttons built from the button list that UserModel publishes, sized so two fit
 * across the screen. Each time the fragment becomes visible, it sets the status bar text color and
 * asks the model for the "study" permission. EventBus messages whose "result" is "bind_success" or
 * "switch_ins" reset the model.
 */
package com.zentevo.hiwill.ui.study;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.view.HomeButtonView;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyFragment extends HWFragment {
	@BindView(R.id.gl)
	GridLayout gl;
	@BindDimen(R.dimen.def_margin)
	int defMargin;
	private UserModel userModel;
	private int buttonWidth;
	private int buttonHeight;

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_study;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Registration here is paired with the unregister in onDestroyView, so bundle events are
		// handled only between those two callbacks.
		EventBus.getDefault().register(this);

		// Two buttons per row with margins on both sides and between them
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Three margins (left edge, middle gap, right edge) are taken off before halving. For
		// example, widthPixels 1080 and defMargin 30 give (1080 - 90) / 2 = 495 px wide, and 495 *
		// 0.56 truncates to 277 px high.
		buttonWidth = (displayMetrics.widthPixels - 3 * defMargin) / 2;
		buttonHeight = (int) (buttonWidth * 0.56);

		userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
		userModel.getButtonsResp().observe(getActivity(), new HWHttpObserver<HttpResp<ArrayList<ItemButton>>>(getContext()) {
			@Override
			public void onSuccess(HttpResp<ArrayList<ItemButton>> resp) {
				// Drops buttons from an earlier response, so a repeated emission replaces the grid
				// instead of appending to it.
				if (gl.getChildCount() > 0) {
					gl.removeAllViews();
				}
				for (int i = 0; i < resp.getData().size(); i++) {
					ItemButton button = resp.getData().get(i);

					HomeButtonView homeButtonView = new HomeButtonView(getContext());

					GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(buttonWidth, buttonHeight));
					// Each cell sets only its top and left margins; the right edge is covered by
					// the third margin in the width calculation.
					layoutParams.topMargin = defMargin;
					layoutParams.leftMargin = defMargin;
					homeButtonView.setLayoutParams(layoutParams);
					gl.addView(homeButtonView);

					// setData returns the view itself, so the listener lands on the same button,
					// and a click opens that button's target through go2Next.
					homeButtonView.setData(button).setOnClickListener(v -> homeButtonView.go2Next());
				}
			}
		});
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), false);
		userModel.queryPermission("study");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThreadEvent(Bundle bundle) {
		// A Bundle without a "result" key, or with any other result value, is ignored.
		if (bundle.containsKey("result")) {
			String result = bundle.getString("result");
			if (Objects.equals(result, "bind_success") || Objects.equals(result, "switch_ins")) {
				userModel.reset();
			}
		}
	}
}

/*
 * Shows a vertical list of topics, each with up to four of its courses in a two-column grid, all
 * loaded in one unpaged request to PrivateStudyVideoModel. The first load and pull-to-refresh both
 * call queryTopicList, and the observer stops the spinner and replaces the whole list. A topic's
 * more button opens PrivateStudiesActivity for that topic, and tapping a course opens its detail
 * screen.
 */
package com.zentevo.hiwill.ui.study.privat;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopic;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import java.util.ArrayList;

public class PrivateStudyFragment extends HWFragment {
	@BindView(R.id.srl)
	SwipeRefreshLayout srl;
	@BindView(R.id.rv)
	RecyclerView rv;
	/**
	 * Pixel size of def_margin, used for the spacing between topics, the gaps between grid cells
	 * and the cell width.
	 */
	@BindDimen(R.dimen.def_margin)
	int margin;

	private int imageWidth, imageHeight;
	private PrivateStudyVideoModel privateStudyVideoModel;

	@Override
	protected int getLayoutID() {
		return R.layout.fragment_course_study_private;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Two cells plus three margins fill the screen width; e.g. 1080 px with a 30 px margin
		// gives (1080 - 90) / 2 = 495 px per cell.
		imageWidth = (getResources().getDisplayMetrics().widthPixels - margin * 3) / 2;
		imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

		srl.setColorSchemeResources(R.color.colorPrimary);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh reloads every topic together with its courses, because there is no
				// paging.
				privateStudyVideoModel.queryTopicList();
			}
		});

		rv.addItemDecoration(new LinearItemDecoration(getContext(), RecyclerView.VERTICAL, margin));
		courseAdapter.bindToRecyclerView(rv);
		courseAdapter.setEmptyView(getEmptyView("机构下暂无课程",R.mipmap.course_bg_empty));
		// Only btn_more is registered for child clicks, in convert.
		courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.btn_more) {
					ItemPrivateAutoCourseTopic item = courseAdapter.getData().get(position);
					PrivateStudiesActivity.startActivity(getActivity(),item.getId(),item.getName());
				}
			}
		});

		// The factory builds a new model instance each time this method runs.
		privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
		privateStudyVideoModel.getTopicListResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemPrivateAutoCourseTopic>>>(getContext()) {
			@Override
			public void onChanged(HttpResp<ArrayList<ItemPrivateAutoCourseTopic>> resp) {
				super.onChanged(resp);
				// Clears the spinner on any response, failed ones included.
				if (srl.isRefreshing()) srl.setRefreshing(false);
			}

			@Override
			public void onSuccess(HttpResp<ArrayList<ItemPrivateAutoCourseTopic>> resp) {
				courseAdapter.setNewData(resp.getData());
			}
		});
		// The spinner is turned on by hand for the first load, since no swipe has started it.
		srl.setRefreshing(true);
		privateStudyVideoModel.queryTopicList();
	}

	private BaseQuickAdapter<ItemPrivateAutoCourseTopic, BaseViewHolder> courseAdapter = new BaseAdapter<ItemPrivateAutoCourseTopic, BaseViewHolder>(R.layout.item_auto_list_private) {
		@Override
		protected void convert(BaseViewHolder helper, ItemPrivateAutoCourseTopic item) {
			helper.setText(R.id.tv_header, item.getName());
			helper.addOnClickListener(R.id.btn_more);

			GridLayout gl = helper.getView(R.id.gl);
			// A recycled holder still has the cells of the topic it showed before, so they are
			// removed first or the old courses would remain next to the new ones.
			if (gl.getChildCount() > 0) gl.removeAllViews();
			// at most four courses per topic, laid out two per row
			for (int i = 0; i < item.getCourseList().size() && i < 4; i++) {
				// Inflated with no parent, so the grid layout params below are what size and place
				// the cell.
				View view = getLayoutInflater().inflate(R.layout.item_auto_list_private_course, null);
				// i from 0 to 3 fills the cells (0,0), (0,1), (1,0) and (1,1).
				GridLayout.Spec row = GridLayout.spec(i / 2);
				GridLayout.Spec column = GridLayout.spec(i % 2);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(row, column);
				layoutParams.width = imageWidth;
				layoutParams.bottomMargin = margin;
				// Only right-column cells get a left margin, which forms the gap between the two
				// columns.
				if (i % 2 == 1) layoutParams.leftMargin = margin;

				view.setLayoutParams(layoutParams);
				CircleImageView img = view.findViewById(R.id.civ);
				TextView nameTxv = view.findViewById(R.id.tv_course_name);
				TextView schoolTxv = view.findViewById(R.id.tv_school_name);
				TextView numTxv = view.findViewById(R.id.tv_view_num);

				ItemPrivateAutoCourse course = item.getCourseList().get(i);
				// The course id is kept on the view so the click handler can read it from the view
				// that was tapped.
				view.setTag(course.getId());
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PrivateStudyDetailActivity.startActivity(getActivity(),view.getTag().toString());
					}
				});

				GlideApp.with(getContext()).load(Constant.getOSSImageURL(course.getCoverUrl(), imageWidth, imageHeight)).into(img);
				nameTxv.setText(course.getName());
				schoolTxv.setText(course.getSubjectName());
				numTxv.setText(String.valueOf(course.getViewNum()));

				gl.addView(view);
			}
		}
	};
}

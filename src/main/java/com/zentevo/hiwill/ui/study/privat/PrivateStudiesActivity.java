/*
 * Shows a paged grid of courses for one topic passed in the starting Intent, filtered by a type
 * picked from a horizontal list and a subject picked from a popup. The current filters live in
 * view tags: tvTitle holds the topic id, rvType the type id and tvSubject the subject id, and
 * queryList reads them to ask PrivateStudyVideoModel for a page. Results come back through
 * LiveData observers registered in onCreate, where isClear and page decide whether a response
 * replaces or extends the list. Changing the type or subject, or pulling to refresh, restarts at
 * page 1, while load-more asks for page + 1.
 */
package com.zentevo.hiwill.ui.study.privat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseTopicType;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.widget.subject.SubjectPopupWindow;

import java.util.ArrayList;

public class PrivateStudiesActivity extends HWActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.rv_type)
	RecyclerView rvType;
	@BindView(R.id.tv_subject)
	TextView tvSubject;
	@BindView(R.id.iv_subject)
	ImageView ivSubject;
	@BindView(R.id.btn_subject)
	LinearLayout btnSubject;
	@BindView(R.id.srl_content)
	SwipeRefreshLayout srlContent;
	@BindView(R.id.rv_content)
	RecyclerView rvContent;
	@BindView(R.id.mask)
	View mask;

	/**
	 * The last page loaded, counting from 1.
	 */
	private int page;
	/**
	 * Set by queryList and read by the list observer: true makes the next successful response
	 * replace the list and count as page 1, and it is reset to false there so later responses
	 * append.
	 */
	private boolean isClear;
	/**
	 * Cover size in pixels passed to the image URL builder, computed once in onCreate before any
	 * row is bound.
	 */
	private int imageWidth, imageHeight;
	/**
	 * -1 means no type has been picked yet, so convert leaves every type button enabled.
	 */
	private int selectedTypePosition = -1;
	private SubjectPopupWindow subjectPopupWindow;
	private PrivateStudyVideoModel privateStudyVideoModel;

	/**
	 * topicId must not be null, since onCreate and queryList call toString on the tag it is stored
	 * in.
	 */
	public static void startActivity(Context context, String topicId, String topicName) {
		Intent intent = new Intent(context, PrivateStudiesActivity.class);
		intent.putExtra("topicId", topicId);
		intent.putExtra("topicName", topicName);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_course_studies_private;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Half the screen width, e.g. 540 px on a 1080 px screen; the height is 100 dp, which is
		// 300 px at density 3.0.
		imageWidth = getResources().getDisplayMetrics().widthPixels / 2;
		imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

		tvTitle.setTag(getIntent().getStringExtra("topicId"));
		tvTitle.setText(getIntent().getStringExtra("topicName"));

		typeAdapter.bindToRecyclerView(rvType);
		typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Redrawing the whole type list lets convert disable the newly chosen button and
				// re-enable the old one.
				selectedTypePosition = position;
				typeAdapter.notifyDataSetChanged();
				rvType.setTag(typeAdapter.getData().get(selectedTypePosition).getId());
				// Picking a type drops the subject filter back to the "all" label and resets the
				// popup, so both show the same state.
				tvSubject.setTag(null);
				tvSubject.setText("全部");
				if (subjectPopupWindow != null) subjectPopupWindow.reset();
				queryList(true);
			}
		});

		srlContent.setColorSchemeResources(R.color.colorPrimary);
		srlContent.setOnRefreshListener(() -> {
			queryList(true);
		});

		// Spacing between grid cells is def_margin.
		rvContent.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_margin), -1));
		courseAdapter.bindToRecyclerView(rvContent);
		courseAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
		courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				PrivateStudyDetailActivity.startActivity(activity,courseAdapter.getItem(position).getId());
			}
		});
		// Load-more asks for the page after the last one loaded.
		courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				queryList(false);
			}
		});

		// The factory builds a new model instance each time onCreate runs.
		privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
		privateStudyVideoModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemPrivateAutoCourse>>>(this) {
			@Override
			public void onChanged(HttpResp<PageResp<ItemPrivateAutoCourse>> resp) {
				// Runs for every response, failed ones included, so the refresh spinner and the
				// load-more footer are stopped even when onSuccess is not reached.
				super.onChanged(resp);
				if (srlContent.isRefreshing()) srlContent.setRefreshing(false);
				if (courseAdapter.isLoading()) courseAdapter.loadMoreComplete();
			}

			@Override
			public void onSuccess(HttpResp<PageResp<ItemPrivateAutoCourse>> resp) {
				// page only advances on success, so a failed load-more retries the same page
				// number. Example: a refresh sets page to 1, and the next load-more that succeeds
				// sets it to 2.
				page = isClear ? 1 : page + 1;
				if (isClear) {
					isClear = false;
					courseAdapter.setNewData(resp.getData().getRecords());
				} else {
					courseAdapter.addData(resp.getData().getRecords());
				}
				// Stops load-more once the last page is in; e.g. with 3 pages this fires after
				// page 3, and with 0 pages it fires after the first empty response.
				if (resp.getData().getPages() <= page) courseAdapter.loadMoreEnd(true);
			}
		});
		privateStudyVideoModel.getTopicTypeListResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemPrivateAutoCourseTopicType>>>(this) {
			@Override
			public void onSuccess(HttpResp<ArrayList<ItemPrivateAutoCourseTopicType>> resp) {
				typeAdapter.setNewData(resp.getData());
			}
		});
		// The type list is fetched once for this topic, and the first course query runs with no
		// type or subject filter.
		privateStudyVideoModel.queryTopicTypeList(tvTitle.getTag().toString());
		queryList(true);
	}

	private void queryList(boolean clear) {
		// The spinner is also shown for load-more; the observer's onChanged turns it off.
		srlContent.setRefreshing(true);
		isClear = clear;
		// A null tag means that filter is not applied.
		String subjectId = tvSubject.getTag() == null ? null : tvSubject.getTag().toString();
		String topicId = rvType.getTag() == null ? null : rvType.getTag().toString();
		privateStudyVideoModel.queryList(clear ? 1 : page + 1, subjectId, tvTitle.getTag().toString(), topicId, null);
	}

	@OnClick({R.id.btn_back, R.id.btn_subject})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if (id == R.id.btn_subject) {
			showSubjectPopupWindow();
		}
	}

	/**
	 * The popup is built lazily on first use and then reused, so its listeners are attached only
	 * once.
	 */
	private void showSubjectPopupWindow() {
		if (subjectPopupWindow == null) {
			subjectPopupWindow = new SubjectPopupWindow(this, new OnButtonClickListener() {
				@Override
				public void onButtonClick(View view, Bundle data) {
					// A missing id clears the subject filter, and a missing name falls back to the
					// "all" label.
					tvSubject.setTag(data.getString("id", null));
					tvSubject.setText(data.getString("name", "全部"));
					queryList(true);
				}
			});
			subjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Hides the mask and turns the arrow back from 180 to 0 degrees, undoing what
					// opening the popup does.
					mask.setVisibility(View.GONE);
					ObjectAnimator.ofFloat(ivSubject, "Rotation", 180, 0).setDuration(200).start();
				}
			});
		}
		subjectPopupWindow.showAsDropDown(btnSubject);
		mask.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(ivSubject, "Rotation", 0, 180).setDuration(200).start();
	}

	/**
	 * Each row shows a cover sized with imageWidth and imageHeight, the course name, its subject
	 * name and its view count.
	 */
	private BaseQuickAdapter<ItemPrivateAutoCourse, BaseViewHolder> courseAdapter = new BaseQuickAdapter<ItemPrivateAutoCourse, BaseViewHolder>(R.layout.item_auto_list) {
		@Override
		protected void convert(BaseViewHolder helper, ItemPrivateAutoCourse item) {
			CircleImageView img = helper.getView(R.id.civ);
			GlideApp.with(activity).load(Constant.getOSSImageURL(item.getCoverUrl(), imageWidth, imageHeight)).into(img);
			helper.setText(R.id.tv_course_name, item.getName());
			helper.setText(R.id.tv_school_name, item.getSubjectName());
			helper.setText(R.id.tv_view_num, String.valueOf(item.getViewNum()));
		}
	};

	/**
	 * Each row is a button labelled with the type's name, and its enabled state follows
	 * selectedTypePosition.
	 */
	private BaseQuickAdapter<ItemPrivateAutoCourseTopicType, BaseViewHolder> typeAdapter = new BaseQuickAdapter<ItemPrivateAutoCourseTopicType, BaseViewHolder>(R.layout.item_auto_list_private_topic_type) {
		@Override
		protected void convert(BaseViewHolder helper, ItemPrivateAutoCourseTopicType item) {
			TextView btn = helper.getView(R.id.tv);
			btn.setText(item.getName());
			// the selected type is shown disabled
			btn.setEnabled(helper.getLayoutPosition() != selectedTypePosition);
		}
	};
}

/*
 * Manages cached study content on one screen: a swipeable row for the lesson currently or next
 * downloading, a list of courses that have finished lessons, and a storage summary. A download
 * listener registered for the activity's lifetime updates progress and speed, and refreshes all
 * three sections when a download completes. Manage mode opens every swipe row to expose
 * checkboxes. The delete and select-all labels follow how many boxes are checked, read from the
 * adapter's static CHECK_BOXS and SWIPE_MENU_LAYOUTS lists. Deletion runs on an IO thread and then
 * resets the selection and reloads everything.
 */
package com.zentevo.hiwill.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.ZYFile;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.download.HWDownloadHelper;
import com.zentevo.hiwill.util.download.HWDownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyCacheActivity extends HWActivity {
	@BindView(R.id.btn_manage)
	Button btnManage;
	@BindView(R.id.btn_select)
	Button btnSelect;
	@BindView(R.id.btn_delete)
	Button btnDelete;
	@BindView(R.id.ll_manage)
	LinearLayout llManage;
	@BindView(R.id.ll_null)
	LinearLayout llNull;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.sml_caching)
	SwipeMenuLayout smlCaching;
	@BindView(R.id.cb_caching)
	CheckBox cbCaching;
	@BindView(R.id.iv)
	CircleImageView iv;
	@BindView(R.id.tv_speed)
	TextView tvSpeed;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_count)
	TextView tvCount;
	@BindView(R.id.pb)
	ProgressBar pb;
	@BindView(R.id.rl_cached)
	RelativeLayout rlCached;
	@BindView(R.id.tv_cached)
	TextView tvCached;
	private StudyCacheAdapter studyCacheAdapter;
	private HWDownloadManager downloadManager = HWDownloadManager.getInstance();

	/**
	 * prevProgress, totalSize and preVid persist between progress callbacks so each speed figure
	 * can be estimated from the previous one.
	 */
	private int prevProgress;
	private float totalSize;
	private String preVid;
	private HWDownloadHelper downloadHelper = new HWDownloadHelper() {
		@Override
		public void onProgress(String vid, int progress) {
			super.onProgress(vid, progress);
			if (smlCaching.getVisibility() == View.GONE) {
				smlCaching.setVisibility(View.VISIBLE);
			}
			pb.setProgress(progress);
			float speed;
			// The lesson size is looked up only when the vid changes; if no lesson matches, the
			// previous totalSize and preVid stay in use.
			if (TextUtils.isEmpty(preVid) || !preVid.equals(vid)) {
				Lesson lesson = HWDataStorage.getInstance().queryLessonByVid(vid);
				if (null != lesson) {
					totalSize = lesson.getSize() / 1024f;
					preVid = vid;
				}
			}
			// Estimated from the progress change since the previous callback
			speed = (progress - prevProgress) * totalSize / 20;
			if (speed < 0) {
				speed = 0f;
			}
			// Values of 1024 or more switch to MB/s; for example, 3072 becomes "3.00MB/s".
			if (speed < 1024) {
				tvSpeed.setText(String.format("%.2fKB/s", speed));
			} else {
				tvSpeed.setText(String.format("%.2fMB/s", speed / 1024));
			}
			prevProgress = progress;
		}

		@Override
		public void onStop(String vid) {
			super.onStop(vid);
			// Shows "paused" in place of the speed.
			tvSpeed.setText("已暂停");
		}

		@Override
		public void onCompletion(String vid) {
			super.onCompletion(vid);
			// A finished lesson moves from the downloading row to the cached list and changes disk
			// use, so all three sections reload.
			refreshDownloadingView();
			refreshDownloadedView();
			refreshStorageView();
		}
	};

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, StudyCacheActivity.class));
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_course_auto_cache;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Toggling the downloading row's checkbox changes the selection count, so the delete and
		// select-all labels are recomputed.
		cbCaching.setOnCheckedChangeListener((buttonView, isChecked) -> refreshDeleteView());

		rv.setLayoutManager(new LinearLayoutManager(this));
		studyCacheAdapter = new StudyCacheAdapter(activity);
		studyCacheAdapter.bindToRecyclerView(rv);
		studyCacheAdapter.setOnItemClickListener((adapter, view, position) -> {
			// A tap on a row whose swipe menu is open, as in manage mode, does not open the course
			// detail.
			if (view instanceof SwipeMenuLayout && ((SwipeMenuLayout) view).getState() == SwipeMenuLayout.State.CLOSE) {
				StudyCacheDetailActivity.startActivity(activity, studyCacheAdapter.getItem(position));
			}
		});
		studyCacheAdapter.setOnButtonClickListener(new OnButtonClickListener() {
			@Override
			public void onButtonClick(View view, Bundle bundle) {
				refreshDeleteView();
			}
		});

		// Removed in onDestroy, so progress callbacks reach this activity only while it exists.
		downloadManager.addDownloadHelper(downloadHelper);
	}

	private void refreshDeleteView() {
		int count = 0;
		// The downloading row's checkbox is counted only while that row is shown, matching the
		// total used for select-all below.
		if (smlCaching.getVisibility() == View.VISIBLE) {
			count += cbCaching.isChecked() ? 1 : 0;
		}
		for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
			count += checkBox.isChecked() ? 1 : 0;
		}

		// Example: row shown and checked plus 2 of 3 course boxes checked gives count 3, so the
		// label reads "删除（3）". The expected total is 3 + 1 = 4, so the select button stays "全选";
		// with no box checked the label is just "删除".
		btnDelete.setText(String.format("删除%s", count > 0 ? String.format("（%d）", count) : ""));

		int totalCount = StudyCacheAdapter.CHECK_BOXS.size();
		if (count == (smlCaching.getVisibility() == View.VISIBLE ? totalCount + 1 : totalCount)) {
			btnSelect.setText("取消全选");
		} else {
			btnSelect.setText("全选");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshDownloadingView();
		refreshDownloadedView();
		refreshStorageView();
	}

	/**
	 * Loads the courses on an IO thread and keeps only those with at least one finished lesson.
	 * The result then updates the list and the visibility of the cached section on the main
	 * thread.
	 */
	private void refreshDownloadedView() {
		Observable.create(new ObservableOnSubscribe<List<Course>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Course>> emitter) throws Exception {
				List<Course> tempCourseList = HWDataStorage.getInstance().queryCourses();
				List<Course> courseList = new ArrayList<>();
				for (Course course : tempCourseList) {
					List<Lesson> tempLessonList = HWDataStorage.getInstance().queryFinishedLessons(course.getCourseId());
					if (tempLessonList != null && tempLessonList.size() > 0) {
						courseList.add(course);
					}
				}
				emitter.onNext(courseList);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<List<Course>>() {
					@Override
					public void accept(List<Course> courseList) throws Exception {
						if (courseList != null && courseList.size() > 0) {
							rlCached.setVisibility(View.VISIBLE);
						} else {
							rlCached.setVisibility(View.GONE);
						}
						studyCacheAdapter.setNewData(courseList);
						// rlCached visibility is set only here, after the query, so the empty view
						// must be rechecked now and not only in refreshDownloadingView.
						showEmptyView();
					}
				});
	}

	private void refreshDownloadingView() {
		// Prefers the lesson marked as downloading; otherwise falls back to the first unfinished
		// lesson, so a queued download still appears in the row.
		Lesson lesson = HWDataStorage.getInstance().queryDownloadingLesson();
		String vid = null;
		if (lesson != null) {
			vid = lesson.getVid();
		} else {
			List<Lesson> tempLessonList = HWDataStorage.getInstance().queryUnfinishedLessons();
			if (tempLessonList != null && tempLessonList.size() > 0) {
				lesson = tempLessonList.get(0);
				vid = lesson.getVid();
			}
		}
		if (!TextUtils.isEmpty(vid)) {
			smlCaching.setVisibility(View.VISIBLE);

			Course course = HWDataStorage.getInstance().queryCourse(lesson.getCourseId());
			// The poster is requested at 120 x 66 dp converted to pixels for this screen's
			// density.
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics());
			GlideApp.with(this).load(Constant.getOSSImageURL(course.getPoster(), width, height)).into(iv);
			tvTitle.setText(String.format("%s %s", course.getName(), lesson.getName()));

			List<Lesson> tempLessonList = HWDataStorage.getInstance().queryUnfinishedLessons();
			if (tempLessonList != null) {
				// The count shows every unfinished lesson, the displayed one included; it is left
				// unchanged if the query returns null.
				tvCount.setText(String.valueOf(tempLessonList.size()));
			}
		} else {
			// Unchecking before hiding keeps a hidden row from being counted in selections or
			// deleted by its checkbox.
			cbCaching.setChecked(false);
			smlCaching.close();
			smlCaching.setVisibility(View.GONE);
		}
		showEmptyView();
	}

	private void refreshStorageView() {
		Observable.create(new ObservableOnSubscribe<HashMap<String, String>>() {
			@Override
			public void subscribe(ObservableEmitter<HashMap<String, String>> emitter) throws Exception {
				HashMap<String, String> map = new HashMap<>();
				// Both values are strings from ZYFile, computed on an IO thread because measuring
				// the directory walks the file system.
				map.put("cached", ZYFile.getInstance().getFileSize(ZYFile.getLocalDir()));
				map.put("total", ZYFile.getInstance().getAvailableInternalMemorySize());
				emitter.onNext(map);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<HashMap<String, String>>() {
					@Override
					public void accept(HashMap<String, String> map) throws Exception {
						tvCached.setText(String.format("已缓存%s，可用空间%s", map.get("cached"), map.get("total")));
					}
				});
	}

	private void showEmptyView() {
		// The empty placeholder shows, and manage is disabled, only when neither the downloading
		// row nor the cached list is visible.
		if (smlCaching.getVisibility() == View.VISIBLE || rlCached.getVisibility() == View.VISIBLE) {
			llNull.setVisibility(View.GONE);
			btnManage.setEnabled(true);
		} else {
			llNull.setVisibility(View.VISIBLE);
			btnManage.setEnabled(false);
		}
	}

	@OnClick({R.id.btn_back, R.id.btn_manage, R.id.btn_select, R.id.btn_delete, R.id.rl_caching})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_manage:
				// Disabling for 500 ms, re-enabled by the posted runnable, keeps rapid taps from
				// toggling manage mode while the rows animate open or closed.
				btnManage.setEnabled(false);
				// The mode is read from the button text: "管理" (manage) enters manage mode, and
				// "取消" (cancel) leaves it and clears every selection.
				if (btnManage.getText().equals("管理")) {
					btnManage.setText("取消");
					llManage.setVisibility(View.VISIBLE);
					smlCaching.open();
					for (SwipeMenuLayout swipeMenuLayout : StudyCacheAdapter.SWIPE_MENU_LAYOUTS) {
						swipeMenuLayout.open();
					}
				} else {
					btnManage.setText("管理");
					llManage.setVisibility(View.GONE);
					cbCaching.setChecked(false);
					smlCaching.close();
					for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
						checkBox.setChecked(false);
					}
					for (SwipeMenuLayout swipeMenuLayout : StudyCacheAdapter.SWIPE_MENU_LAYOUTS) {
						swipeMenuLayout.close();
					}
				}
				// Each switch of mode resets the select button to "全选" (select all).
				btnSelect.setText("全选");
				btnManage.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						btnManage.setEnabled(true);
					}
				}, 500);
				break;
			case R.id.btn_select:
				if (btnSelect.getText().equals("全选")) {
					cbCaching.setChecked(true);
					for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
						checkBox.setChecked(true);
					}
					btnSelect.setText("取消全选");
				} else {
					cbCaching.setChecked(false);
					for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
						checkBox.setChecked(false);
					}
					btnSelect.setText("全选");
				}
				break;
			case R.id.btn_delete:
				Observable.create(new ObservableOnSubscribe<Boolean>() {
					@Override
					public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
						// A checked downloading row removes every download through the manager.
						if (cbCaching.isChecked()) {
							downloadManager.deleteAllDownLoad();
						}
						for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
							if (checkBox.isChecked()) {
								// Each course checkbox carries its course id as its tag.
								String courseId = checkBox.getTag().toString();
								List<Lesson> lessonList = HWDataStorage.getInstance().queryLessonsByCourseId(courseId);
								for (Lesson lesson : lessonList) {
									// Lessons with status 1 are removed through the download
									// manager; any other lesson is deleted from storage directly.
									// The course record is deleted after all its lessons.
									if (lesson.getStatus() == 1) {
										downloadManager.deleteDownload(lesson.getType(), lesson.getVid());
									} else {
										HWDataStorage.getInstance().deleteLesson(lesson.getLessonId());
									}
								}
								HWDataStorage.getInstance().deleteCourse(courseId);
							}
						}
						emitter.onNext(true);
					}
				}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean aBoolean) {
								// After deleting, the screen leaves manage mode with nothing
								// selected, then reloads all three sections to reflect the
								// deletions.
								cbCaching.setChecked(false);
								for (CheckBox checkBox : StudyCacheAdapter.CHECK_BOXS) {
									checkBox.setChecked(false);
								}
								smlCaching.close();
								for (SwipeMenuLayout swipeMenuLayout : StudyCacheAdapter.SWIPE_MENU_LAYOUTS) {
									swipeMenuLayout.close();
								}
								btnManage.setText("管理");
								llManage.setVisibility(View.GONE);

								refreshDownloadingView();
								refreshDownloadedView();
								refreshStorageView();
							}
						});
				break;
			case R.id.rl_caching:
				// Opens the downloading list only when the row's swipe menu is closed, so taps
				// during manage mode do not navigate away.
				if (smlCaching.getState() == SwipeMenuLayout.State.CLOSE) {
					StudyCachingActivity.startActivity(this);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		downloadManager.removeDownloadHelper(downloadHelper);
	}
}

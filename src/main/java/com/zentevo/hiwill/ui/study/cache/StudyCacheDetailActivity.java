/*
 * Shows one downloaded course from the Course passed in the intent: its header details, a list of
 * its finished lessons, and a manage mode for deleting them. The lesson list is re-read from
 * HWDataStorage on every resume and whenever the download manager calls onRefresh on the
 * registered helper. The screen closes itself once no finished lesson is left. Selection state
 * lives in the adapter's static CHECK_BOXS and SWIPE_MENU_LAYOUTS lists, which the select, manage
 * and delete handlers all walk. Deletion removes files and records on an IO thread, then resets
 * manage mode and reloads the list on the main thread.
 */
package com.zentevo.hiwill.ui.study.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.ui.common.AudioActivity;
import com.zentevo.hiwill.ui.common.VideoActivity;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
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

import java.io.File;
import java.util.List;

/**
 * 课程缓存
 */
public class StudyCacheDetailActivity extends HWActivity {
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_lesson_num)
    TextView tvLessonNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_manage)
    LinearLayout llManage;
    @BindView(R.id.btn_manage)
    Button btnManage;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    private Course course;
    private StudyCacheDetailAdapter detailAdapter;
    /**
     * Registered in onCreate and removed in onDestroy, so for the activity's whole life any
     * onRefresh from the download manager reloads the lesson list. That reload may finish the
     * screen.
     */
    private HWDownloadHelper hwVodListener = new HWDownloadHelper(){
        @Override
        public void onRefresh() {
            refreshLessonView();
        }
    };

    /**
     * Callers must always pass a course, because onCreate casts the extra back and uses it without
     * a null check.
     */
    public static void startActivity(Context context, Course course) {
        Intent intent = new Intent(context, StudyCacheDetailActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_auto_cache_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        course = (Course) getIntent().getSerializableExtra("course");
        // A null, empty or "hiwill" source gets the app's own label in the accent style. Any other
        // source name is shown as it is, in orange on the warning background.
        if (TextUtils.isEmpty(course.getFrom()) || course.getFrom().equals("hiwill")) {
            tvFrom.setText("医教无忧");
            tvFrom.setTextColor(getColor(R.color.colorAccent));
            tvFrom.setBackgroundResource(R.drawable.bg_attendance_status_normal);
        } else {
            tvFrom.setText(course.getFrom());
            tvFrom.setTextColor(Color.parseColor("#FF933A"));
            tvFrom.setBackgroundResource(R.drawable.bg_attendance_status_warning);
        }

        detailAdapter = new StudyCacheDetailAdapter(this);
        detailAdapter.bindToRecyclerView(rv);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens a player only when the row's swipe menu is closed, so tapping rows
                // while manage mode holds their menus open does not start playback.
                if (view instanceof SwipeMenuLayout && ((SwipeMenuLayout) view).getState() == SwipeMenuLayout.State.CLOSE) {
                    Lesson lesson = detailAdapter.getItem(position);
                    if (lesson != null) {
                        // Any type other than "video" goes to the audio player. The last flag is
                        // true whenever from is not exactly "hiwill", which includes a null from.
                        if (lesson.getType().equals("video")) {
                            VideoActivity.startActivity(activity, lesson.getSavePath(), lesson.getCourseId(), lesson.getLessonId(),
                                    !"hiwill".equals(course.getFrom()), course.getName());
                        } else {
                            AudioActivity.startActivity(activity,
                                    lesson.getSavePath(),
                                    lesson.getCourseId(),
                                    lesson.getLessonId(),
                                    !"hiwill".equals(course.getFrom()));
                        }
                    }
                }
            }
        });
        // Recounts the checked boxes across the whole shared list on each button event. For
        // example, 3 of 5 checked gives "删除（3）" and "全选", 5 of 5 switches the select button to
        // "取消全选", and 0 leaves a plain "删除".
        detailAdapter.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void onButtonClick(View view, Bundle data) {
                int count = 0;
                for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                    count = count + (cb.isChecked() ? 1 : 0);
                }
                btnDelete.setText(String.format("删除%s", count > 0 ? String.format("（%d）", count) : ""));
                if (count == StudyCacheDetailAdapter.CHECK_BOXS.size()) {
                    btnSelect.setText("取消全选");
                } else {
                    btnSelect.setText("全选");
                }
            }
        });

        // Paired with removeDownloadingHelper in onDestroy, which keeps registration and removal
        // balanced.
        HWDownloadManager.getInstance().addDownloadHelper(hwVodListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both views refresh on every resume, so coming back from a player or a detail page shows
        // the current storage state.
        refreshCourseView();
        refreshLessonView();
    }

    private void refreshCourseView() {
        // Converts 120x70 dp to pixels for the sized OSS image request. At density 3.0 this gives
        // 360x210, and the int cast drops any fraction.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());

        GlideApp.with(this)
                .load(Constant.getOSSImageURL(course.getPoster(), width, height))
                .into(iv);
        tvName.setText(course.getName());
        tvOrganName.setText(course.getOrganName());
        tvLessonNum.setText(String.format("共%d课时", course.getLessonNum()));
    }

    private void refreshLessonView() {
        List<Lesson> lessonList = HWDataStorage.getInstance().queryFinishedLessons(course.getCourseId());

        // finish() only schedules the close. The method still goes on to set the count text and
        // the adapter data below.
        if (lessonList == null || lessonList.size() == 0) {
            finish();
        }

        tvDownload.setText(String.format("已下载%d课时", lessonList.size()));
        detailAdapter.setNewData(lessonList);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        HWDownloadManager.getInstance().removeDownloadHelper(hwVodListener);
    }

    @OnClick({R.id.btn_back, R.id.btn_look, R.id.btn_manage, R.id.btn_select, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_look:
                // Only an exact "hiwill" opens the regular detail page. Every other value,
                // including null or empty, opens the private detail page.
                if ("hiwill".equals(course.getFrom())) {
                    StudyDetailActivity.startActivity(this, course.getCourseId());
                } else {
                    PrivateStudyDetailActivity.startActivity(this, course.getCourseId());
                }
                break;
            case R.id.btn_manage:
                // The button label doubles as the mode flag, so the text set here must match this
                // comparison for the toggle to work.
                if (btnManage.getText().equals("管理")) {
                    btnManage.setText("取消");
                    llManage.setVisibility(View.VISIBLE);

                    // Entering manage mode opens every row's swipe menu. Leaving it unchecks all
                    // boxes before closing the menus.
                    for (SwipeMenuLayout swipeMenuLayout : StudyCacheDetailAdapter.SWIPE_MENU_LAYOUTS) {
                        swipeMenuLayout.open();
                    }

                } else {
                    btnManage.setText("管理");
                    llManage.setVisibility(View.GONE);

                    for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                        cb.setChecked(false);
                    }

                    for (SwipeMenuLayout swipeMenuLayout : StudyCacheDetailAdapter.SWIPE_MENU_LAYOUTS) {
                        swipeMenuLayout.close();
                    }
                }
                // Both branches reset the select label, because the selection is empty after
                // either transition.
                btnSelect.setText("全选");
                break;
            case R.id.btn_select:
                // Select-all versus deselect-all is also chosen from the label text.
                if (btnSelect.getText().equals("全选")) {
                    for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                        cb.setChecked(true);
                    }
                    btnSelect.setText("取消全选");
                } else {
                    for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                        cb.setChecked(false);
                    }
                    btnSelect.setText("全选");
                }
                break;
            case R.id.btn_delete:
                // Deletion runs on the IO thread. Each checkbox tag holds the lesson vid, and a
                // lesson's record is removed once its file is gone from disk.
                Observable
                        .create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                // Ends up holding the course of the last checked lesson, and stays
                                // null when nothing is checked.
                                String courseId = null;
                                for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                                    if (cb.isChecked()) {
                                        String vid = cb.getTag().toString();

                                        Lesson lesson = HWDataStorage.getInstance().queryLessonByVid(vid);
                                        File f = new File(lesson.getSavePath());
                                        // The record is removed when the file is deleted or is
                                        // already missing. A file that exists but cannot be
                                        // deleted keeps its record, so the lesson stays listed.
                                        if (f.delete() || !f.exists()) {
                                            HWDataStorage.getInstance().deleteLesson(lesson.getLessonId());
                                        }
                                        courseId = lesson.getCourseId();
                                    }
                                }

                                // The course record is dropped once no lesson of any status
                                // remains for it. When nothing was checked, the stream completes
                                // without a value, so the subscriber below never runs and manage
                                // mode stays as it was.
                                if (!TextUtils.isEmpty(courseId)) {
                                    List<Lesson> lessonList = HWDataStorage.getInstance().queryLessonsByCourseId(courseId);
                                    if (lessonList == null || lessonList.size() == 0) {
                                        HWDataStorage.getInstance().deleteCourse(courseId);
                                    }

                                    e.onNext(courseId);
                                } else {
                                    e.onComplete();
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String courseId) throws Exception {
                                for (CheckBox cb : StudyCacheDetailAdapter.CHECK_BOXS) {
                                    cb.setChecked(false);
                                }
                                for (SwipeMenuLayout swipeMenuLayout : StudyCacheDetailAdapter.SWIPE_MENU_LAYOUTS) {
                                    swipeMenuLayout.close();
                                }
                                btnManage.setText("管理");
                                llManage.setVisibility(View.GONE);

                                // Reloading may finish the activity if the deletion removed the
                                // last finished lesson.
                                refreshLessonView();
                            }
                        });
                break;
        }
    }
}

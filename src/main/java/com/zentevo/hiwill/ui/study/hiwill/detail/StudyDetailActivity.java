/*
 * Course detail screen, opened with a course id and an optional lesson id. It requests the course
 * detail and the first page of evaluations through HiwillStudyVideoModel and renders both. The
 * detail reply builds a flat lesson strip from all chapters and loads a video, audio or document
 * fragment for the chosen lesson into fl_sv. Side panels for lessons, intro and evaluations load
 * into fl_child. isNeedRefresh separates the first detail load, which builds the join button and
 * lesson strip, from later reloads that only update text. Orientation changes switch the player
 * container between a fixed portrait height and full screen.
 */
package com.zentevo.hiwill.ui.study.hiwill.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.AutoCourseDetail;
import com.zentevo.hiwill.bean.item.ItemAutoCourseChapter;
import com.zentevo.hiwill.bean.item.ItemAutoCourseEvaluation;
import com.zentevo.hiwill.bean.item.ItemAutoCourseLesson;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.ui.study.common.DetailEvaluateFragment;
import com.zentevo.hiwill.ui.study.common.DetailEvaluationFragment;
import com.zentevo.hiwill.ui.study.common.DetailIntroFragment;
import com.zentevo.hiwill.ui.study.common.DetailLessonFragment;
import com.zentevo.hiwill.ui.study.common.adapter.DetailHiwillEvaluateAdapter;
import com.zentevo.hiwill.ui.study.common.media.DetailMediaFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailAUDFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailPDFFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailVODFragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class StudyDetailActivity extends HWActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    @BindView(R.id.btn_course_lesson)
    TextView btnCourseLesson;
    @BindView(R.id.rv_course_ware)
    RecyclerView rvCourseWare;
    @BindView(R.id.fl_sv)
    FrameLayout flSv;
    @BindView(R.id.tv_teacher_score)
    TextView tvTeacherScore;
    @BindView(R.id.rb_teacher_score)
    RatingBar rbTeacherScore;
    @BindView(R.id.btn_evaluate_count)
    TextView btnEvaluateCount;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    /**
     * The portrait height of the player container, restored by updatePreviewSize when the device
     * returns to portrait.
     */
    @BindDimen(R.dimen.video_view_height)
    int unSelectHeight;

    /**
     * The player currently shown in fl_sv. selectLesson pops it before creating the next one, so
     * at most one is loaded at a time.
     */
    private DetailMediaFragment mediaFragment;
    private HiwillStudyVideoModel courseModel;
    private String courseId;
    /**
     * Stays null until the first detail reply arrives. selectLesson and the lesson and intro
     * panels read it.
     */
    private AutoCourseDetail courseDetail;
    private DetailHiwillEvaluateAdapter evaluateAdapter;
    /**
     * Set to true before the first query and to false after an evaluation is submitted. A later
     * detail reply then skips rebuilding the join button and lesson strip.
     */
    private boolean isNeedRefresh;

    public static void startActivity(Context context, String id) {
        startActivity(context, id, null);
    }

    /**
     * Both extras are read back, courseId in onCreate and lessonId in setDate2View. A null
     * lessonId means the first lesson is loaded without autoplay.
     */
    public static void startActivity(Context context, String courseId, String lessonId) {
        Intent intent = new Intent(context, StudyDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_study_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentAnimator(new FragmentAnimator(R.anim.trans_right_in, R.anim.trans_right_out));

        courseId = getIntent().getStringExtra("courseId");

        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.addItemDecoration(new LinearItemDecoration(this, RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.def_padding)));
        evaluateAdapter = new DetailHiwillEvaluateAdapter(this);
        evaluateAdapter.bindToRecyclerView(rvEvaluate);

        courseModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
        courseModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<AutoCourseDetail>>(this) {
            @Override
            public void onSuccess(HttpResp<AutoCourseDetail> autoCourseDetailHttpResp) {
                setDate2View(autoCourseDetailHttpResp.getData());
            }
        });
        courseModel.getEvaluationResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemAutoCourseEvaluation>>>(this) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemAutoCourseEvaluation>> resp) {
                PageResp<ItemAutoCourseEvaluation> pageResp = resp.getData();
                // The label shows the server's total count, not the number of rows displayed.
                btnEvaluateCount.setText(String.format("（%d条）", pageResp.getTotal()));
                // At most the first three records are shown. For example, 10 records give 3 rows
                // and 2 records give both. The subList is copied so the adapter holds its own list
                // instead of a view into the response's list.
                List<ItemAutoCourseEvaluation> datas = pageResp.getRecords().size() > 3 ? new ArrayList<>(pageResp.getRecords().subList(0, 3)) : pageResp.getRecords();
                evaluateAdapter.setNewData(datas);
            }
        });
        // A successful reply here switches the button to its disabled joined state without
        // fetching the detail again.
        courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp stringHttpResp) {
                btnJoin.setEnabled(false);
                btnJoin.setText("已加入");
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.evaluate_ic_tick), null, null, null);
            }
        });

        // The flag must be true before the first detail reply so that setDate2View builds the join
        // button and lesson strip. The two queries are issued one after the other without waiting
        // for each other.
        isNeedRefresh = true;
        courseModel.queryDetail(courseId);
        courseModel.queryEvaluations(courseId, 1);
    }

    /**
     * The name, organisation and teacher, score and view count are refreshed on every reply. The
     * join button and lesson strip are built only while isNeedRefresh is true.
     */
    private void setDate2View(AutoCourseDetail data) {
        courseDetail = data;
        tvCourseName.setText(data.getName());
        tvTeacherName.setText(String.format("%s · %s", data.getOrganName(), data.getTeacher()));
        rbTeacherScore.setRating(data.getScore());
        tvTeacherScore.setText(String.valueOf(data.getScore()));
        tvViewNum.setText(String.valueOf(data.getViewNum()));

        if (isNeedRefresh) {
            if (data.isJoined()) {
                btnJoin.setEnabled(false);
                btnJoin.setText("已加入");
                Drawable drawable = getDrawable(R.mipmap.evaluate_ic_tick);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                btnJoin.setEnabled(true);
                btnJoin.setText("加入学习");
                Drawable drawable = getDrawable(R.mipmap.btn_add);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }

            // The count comes from getLessonNum, not from the size of the flattened list built
            // below.
            btnCourseLesson.setText(String.format("共 %d 课时", data.getLessonNum()));
            rvCourseWare.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            List<ItemAutoCourseLesson> lessons = new ArrayList<>();
            // Chapters are flattened in order. Chapters holding 2 and 3 lessons give five items at
            // positions 0 to 4, and these positions are what the adapter and the click listener
            // use.
            for (ItemAutoCourseChapter chapter : data.getLessonChapterList()) {
                lessons.addAll(chapter.getLessonList());
            }
            // With no lessons, no adapter is bound and no player is loaded.
            if (lessons.size() > 0) {
                StudyDetailLessonAdapter lessonAdapter = new StudyDetailLessonAdapter(0, lessons);
                lessonAdapter.bindToRecyclerView(rvCourseWare);
                lessonAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Tapping the lesson already selected does nothing. Any other tap moves the
                    // highlight and loads that lesson with autoplay.
                    if (lessonAdapter.getCurrentIndex() != position) {
                        lessonAdapter.setCurrentIndex(position);

                        selectLesson(lessons.get(position), true, data.getPoster());
                    }
                });
                // A requested lesson is matched by id and played automatically, and the loop
                // returns on the first match. If no lesson matches, none is highlighted and no
                // player is loaded. Without a requested id, the first lesson loads without
                // autoplay.
                String lessonId = getIntent().getStringExtra("lessonId");
                if (!TextUtils.isEmpty(lessonId)) {
                    for (int i = 0; i < lessons.size(); i++) {
                        if (lessonId.equals(lessons.get(i).getId())) {
                            lessonAdapter.setCurrentIndex(i);
                            selectLesson(lessons.get(i), true, data.getPoster());
                            return;
                        }
                    }
                } else
                    selectLesson(lessons.get(0), false, data.getPoster());
            }
        }
    }

    private void selectLesson(ItemAutoCourseLesson lesson, boolean autoPlay, String poster) {
        // A lesson missing its type or URL is skipped, and the current player stays in place.
        if (TextUtils.isEmpty(lesson.getResourceType()) || TextUtils.isEmpty(lesson.getResourceUrl()))
            return;

        if (mediaFragment != null) {
            mediaFragment.pop();
            mediaFragment = null;
        }

        // "video" and "audio" get their own players. Any other non-empty type falls through to the
        // document fragment, which is also given the container view.
        if (lesson.getResourceType().equals("video")) {
            mediaFragment = new DetailVODFragment();
        } else if (lesson.getResourceType().equals("audio")) {
            mediaFragment = new DetailAUDFragment();
        } else {
            mediaFragment = new DetailPDFFragment(flSv);
        }
        mediaFragment.setArguments(lesson.getResourceUrl(), lesson.getCourseId(), lesson.getId(), autoPlay, false, poster);
        // courseDetail is set here because selectLesson is only reached from setDate2View, after
        // it has assigned the field.
        mediaFragment.setCourseName(courseDetail.getName());
        loadRootFragment(R.id.fl_sv, mediaFragment, false, false);
    }

    @OnClick({R.id.btn_join, R.id.btn_back, R.id.btn_course_lesson, R.id.btn_intro, 2131296425, R.id.btn_evaluate, R.id.btn_evaluate_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_join:
                courseModel.join(courseId);
                break;
            case R.id.btn_course_lesson:
                // The panels are shared instances. Each is reconfigured with the current detail
                // before being loaded into fl_child.
                DetailLessonFragment.getInstance().setArguments(courseDetail);
                loadRootFragment(R.id.fl_child, DetailLessonFragment.getInstance(), true, true);
                break;
            case R.id.btn_intro:
                DetailIntroFragment.getInstance().setArguments(courseDetail);
                loadRootFragment(R.id.fl_child, DetailIntroFragment.getInstance(), true, true);
                break;
            case R.id.btn_evaluate: {
                DetailEvaluateFragment.getInstance().setArguments(false, courseId);
                DetailEvaluateFragment.getInstance().setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View button, Bundle bundle) {
                        // Clearing the flag makes the reload refresh the score, view count and
                        // evaluation list without rebuilding the lesson strip, which would restart
                        // playback.
                        isNeedRefresh = false;
                        courseModel.queryDetail(courseId);
                        courseModel.queryEvaluations(courseId, 1);
                    }
                });
                loadRootFragment(R.id.fl_child, DetailEvaluateFragment.getInstance(), true, true);
            }
            break;
            case R.id.btn_evaluate_count: {
                DetailEvaluationFragment.getInstance().setArguments(false, courseId);
                loadRootFragment(R.id.fl_child, DetailEvaluationFragment.getInstance(), true, true);
            }
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePreviewSize();
    }

    /**
     * Portrait restores the fixed container height, clears full screen and shows the back button.
     * Landscape fills the screen, hides the navigation with immersive sticky mode and hides the
     * back button. Any other orientation value leaves the layout unchanged.
     */
    private void updatePreviewSize() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flSv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // The existing layout params object is modified in place rather than replaced.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flSv.getLayoutParams();
            params.height = unSelectHeight;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            btnBack.setVisibility(View.VISIBLE);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flSv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flSv.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            btnBack.setVisibility(View.GONE);
        }
    }
}

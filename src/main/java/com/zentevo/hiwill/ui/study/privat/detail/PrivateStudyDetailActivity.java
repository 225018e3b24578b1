/*
 * Shows one private course's details: a header with name, teacher and score, a join button, a
 * horizontal chapter list that drives an embedded media player, and a preview of up to three
 * evaluations. onCreate sets up the evaluation list and three LiveData observers on the view
 * model, then asks for the detail and the first evaluation page. When the detail arrives,
 * setDate2View fills the header and, while isNeedRefresh is true, rebuilds the join button and
 * chapter list and loads the first chapter into fl_sv through selectChapter. The click handler
 * opens shared singleton fragments in fl_child, and orientation changes switch the player area
 * between fullscreen and a fixed height.
 */
package com.zentevo.hiwill.ui.study.privat.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.PrivateAutoCourseDetail;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseChapter;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseEvaluation;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;
import com.zentevo.hiwill.ui.study.common.DetailEvaluateFragment;
import com.zentevo.hiwill.ui.study.common.DetailEvaluationFragment;
import com.zentevo.hiwill.ui.study.common.DetailIntroFragment;
import com.zentevo.hiwill.ui.study.common.DetailLessonFragment;
import com.zentevo.hiwill.ui.study.common.media.DetailMediaFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailAUDFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailPDFFragment;
import com.zentevo.hiwill.ui.study.common.media.child.DetailVODFragment;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

import java.util.ArrayList;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 课程学习详情
 */

public class PrivateStudyDetailActivity extends HWActivity {

    /**
     * Views are injected by ButterKnife; onCreate uses rvEvaluate right after super.onCreate, so
     * binding must be finished by then.
     */
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.rb_teacher_score)
    RatingBar rbTeacherScore;
    @BindView(R.id.tv_teacher_score)
    TextView tvTeacherScore;
    @BindView(R.id.tv_view_num)
    TextView tvViewNum;
    @BindView(R.id.fl_sv)
    FrameLayout flSv;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.btn_course_lesson)
    TextView btnCourseLesson;
    @BindView(R.id.rv_course_ware)
    RecyclerView rvCourseWare;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.btn_evaluate_count)
    TextView btnEvaluateCount;
    @BindView(R.id.btn_share)
    ImageButton btnShare;
    /**
     * Portrait height of the player container, restored by updatePreviewSize.
     */
    @BindDimen(R.dimen.video_view_height)
    int videoViewHeight;

    /**
     * Avatar request size in pixels, set in onCreate from 35dp, so on a density of 2.0 both become
     * 70.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Read from the "course_id" extra; it is null if the activity was started without that extra.
     */
    private String courseId;
    /**
     * Latest detail from the server; it stays null until the first detail response, yet the intro
     * and lesson buttons pass it on as it is.
     */
    private PrivateAutoCourseDetail courseDetail;

    private PrivateStudyVideoModel courseModel;

    /**
     * True on the first load so the detail response builds the player; set false before an
     * evaluation-triggered re-query so only the header text is refreshed.
     */
    private boolean isNeedRefresh;
    /**
     * The player fragment now shown in fl_sv; selectChapter pops and replaces it on each chapter
     * switch.
     */
    private DetailMediaFragment mediaFragment;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * imageWidth and imageHeight are read when each row is converted, not when the adapter is
     * built, so the values set in onCreate are the ones used.
     */
    private final BaseQuickAdapter<ItemPrivateAutoCourseEvaluation, BaseViewHolder> evaluateAdapter
            = new BaseAdapter<ItemPrivateAutoCourseEvaluation, BaseViewHolder>(R.layout.item_auto_detial_evaluate) {
        @Override
        protected void convert(BaseViewHolder helper, ItemPrivateAutoCourseEvaluation item) {
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            GlideApp.with(activity)
                    .load(Constant.getOSSImageURL(item.getAvatarUrl(),
                            imageWidth, imageHeight))
                    .placeholder(R.mipmap.home_nav_head)
                    .error(R.mipmap.home_nav_head)
                    .circleCrop()
                    .into(ivAvatar);
            helper.setText(R.id.tv_name, item.getStudentName());
            helper.setText(R.id.tv_date, item.getCreateTimeStr());
            helper.setText(R.id.tv_content, item.getComment());

            // A null or 0 score flag hides the row's rating bar; any other value shows it with the
            // item's score.
            if (item.getScoreFlag() != null && item.getScoreFlag() != 0) {
                helper.setVisible(R.id.rb_score, true);
                helper.setRating(R.id.rb_score, item.getScore());
            } else {
                helper.setVisible(R.id.rb_score, false);
            }
        }
    };

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void startActivity(Context context, String courseId) {
        Intent intent = new Intent(context, PrivateStudyDetailActivity.class);
        intent.putExtra("course_id", courseId);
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

        // Converts 35dp to pixels for the Glide avatar request size.
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                35, getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                35, getResources().getDisplayMetrics());

        courseId = getIntent().getStringExtra("course_id");

        // Vertical evaluation list with def_padding spacing between rows; the adapter is bound
        // once here and later only gets new data.
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.addItemDecoration(new LinearItemDecoration(this,
                LinearItemDecoration.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.def_padding)));
        evaluateAdapter.bindToRecyclerView(rvEvaluate);


        // Calling the factory directly builds a new model for this activity instance instead of
        // one kept in its ViewModelStore.
        courseModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);

        // Each successful detail response goes to setDate2View, including the ones sent again
        // after an evaluation.
        courseModel.getDetailResp().observe(this, new HWHttpObserver<HttpResp<PrivateAutoCourseDetail>>(this) {
            @Override
            public void onSuccess(HttpResp<PrivateAutoCourseDetail> data) {
                setDate2View(data.getData());
            }
        });


        // Shows the server total in the count label but keeps at most the first three records, so
        // a page of 5 gives three rows and "（5条）". The subList is copied into an ArrayList because
        // the records variable needs that type.
        courseModel.getEvaluationListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>>>(this) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemPrivateAutoCourseEvaluation>> data) {
                PageResp<ItemPrivateAutoCourseEvaluation> resp = data.getData();
                btnEvaluateCount.setText(String.format("（%d条）", resp.getTotal()));
                ArrayList<ItemPrivateAutoCourseEvaluation> records;
                if (resp.getRecords().size() > 3) {
                    records = new ArrayList<>(resp.getRecords().subList(0, 3));
                } else {
                    records = resp.getRecords();
                }
                evaluateAdapter.setNewData(records);
            }
        });


        // Any successful join response switches the button to its disabled, joined state with the
        // tick icon.
        courseModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp data) {
                btnJoin.setEnabled(false);
                btnJoin.setText("已加入");
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.evaluate_ic_tick), null, null, null);
            }
        });


        // Must be set before the first query so the first detail response builds the chapter list
        // and player.
        isNeedRefresh = true;
        courseModel.queryDetail(courseId);
        // Only page 1 is requested, since the preview shows at most three items.
        courseModel.queryEvaluationList(1, courseId);

    }

    /**
     * Stores the detail for later clicks and chapter switches, then fills the views. Only the
     * isNeedRefresh branch touches the player.
     */
    private void setDate2View(PrivateAutoCourseDetail courseDetail) {

        this.courseDetail = courseDetail;

        tvCourseName.setText(courseDetail.getName());
        // With both values set it shows "unit · teacher". If only the teacher is set, the first
        // inner branch shows the teacher. If only the unit is set, the second shows the unit. If
        // both are empty, both branches run and the unit value is left.
        if (!TextUtils.isEmpty(courseDetail.getUnitName()) && !TextUtils.isEmpty(courseDetail.getTeacher())) {
            tvTeacherName.setText(String.format("%s · %s", courseDetail.getUnitName(), courseDetail.getTeacher()));
        } else {
            if (TextUtils.isEmpty(courseDetail.getUnitName())) {
                tvTeacherName.setText(courseDetail.getTeacher());
            }

            if (TextUtils.isEmpty(courseDetail.getTeacher())) {
                tvTeacherName.setText(courseDetail.getUnitName());
            }
        }
        // The same evaluation score drives both the stars and the number label.
        rbTeacherScore.setRating(courseDetail.getEvaluationScore());
        tvTeacherScore.setText(String.valueOf(courseDetail.getEvaluationScore()));
        tvViewNum.setText(String.valueOf(courseDetail.getViewNum()));

        if (isNeedRefresh) {
            // canJoin picks between an enabled "join" button with an add icon and a disabled
            // joined button with a tick.
            if (courseDetail.canJoin()) {
                btnJoin.setEnabled(true);
                btnJoin.setText("加入学习");
                Drawable drawable = getDrawable(R.mipmap.btn_add);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            } else {
                btnJoin.setEnabled(false);
                btnJoin.setText("已加入");
                Drawable drawable = getDrawable(R.mipmap.evaluate_ic_tick);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                btnJoin.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            }
            // The lesson count comes from getChapterNum, not from the size of the chapter list.
            btnCourseLesson.setText(String.format("共 %d 课时", courseDetail.getChapterNum()));
            rvCourseWare.setLayoutManager(new LinearLayoutManager(PrivateStudyDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            ArrayList<ItemPrivateAutoCourseChapter> chapterList = courseDetail.getChapterList();
            // chapterList must be non-null; when it is empty no adapter is bound and no player is
            // loaded.
            if (chapterList.size() > 0) {
                // 每次进来这个页面都应该 从第一个开始学习
                PrivateStudyDetailChapterAdapter chapterAdapter = new PrivateStudyDetailChapterAdapter(0, chapterList);
                chapterAdapter.bindToRecyclerView(rvCourseWare);
                // Tapping the chapter already selected does nothing; any other tap moves the
                // highlight and plays that chapter at once.
                chapterAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (chapterAdapter.getCurrentIndex() != position) {
                        chapterAdapter.setCurrentIndex(position);
                        selectChapter(chapterAdapter.getData().get(position), true);
                    }
                });
                // The first chapter is loaded without autoplay, matching the adapter's starting
                // index of 0.
                selectChapter(chapterList.get(0), false);
            }
        }
    }

    /**
     * An empty resource URL returns early, so the current player stays and no fragment is swapped.
     */
    private void selectChapter(ItemPrivateAutoCourseChapter chapter, boolean isPlay) {
        if (TextUtils.isEmpty(chapter.getResourceUrl())
                || TextUtils.isEmpty(chapter.getResourceUrl())) {
            return;
        }

        // The old player is popped before a new one is created, so fl_sv holds one player at a
        // time.
        if (mediaFragment != null) {
            mediaFragment.pop();
            mediaFragment = null;
        }

        // "video" gets the VOD fragment and "audio" the audio fragment; any other type string
        // falls through to the PDF fragment, which is given flSv.
        if (chapter.getResourceType().equals("video")) {
            mediaFragment = new DetailVODFragment();
        } else if (chapter.getResourceType().equals("audio")) {
            mediaFragment = new DetailAUDFragment();
        } else {
            mediaFragment = new DetailPDFFragment(flSv);
        }

        String imageUrl;
        // Uses the chapter's own cover when present and otherwise the course cover.
        if (TextUtils.isEmpty(chapter.getResourceCoverUrl())) {
            imageUrl = courseDetail.getCoverUrl();
        } else {
            imageUrl = chapter.getResourceCoverUrl();
        }
        // Passes the resource URL, course and chapter ids, the autoplay flag and the cover URL;
        // the other two boolean flags are always fixed here.
        mediaFragment.setArguments(chapter.getResourceUrl(),
                chapter.getCourseId(), chapter.getId(),
                isPlay,
                false, imageUrl,
                true);
        mediaFragment.setCourseName(courseDetail.getName());
        // Loads the new player as the root fragment of fl_sv.
        loadRootFragment(R.id.fl_sv, mediaFragment, false, false);
    }

    /**
     * The intro, evaluate, evaluation-list and lesson buttons each configure a shared singleton
     * fragment and then load it into fl_child, so its arguments must be set before loading.
     */
    @OnClick({R.id.btn_back, R.id.btn_course_lesson, R.id.btn_intro, R.id.btn_evaluate,
            R.id.btn_evaluate_count, R.id.btn_join, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_intro:
                DetailIntroFragment.getInstance().setPrivateArguments(courseDetail);
                loadRootFragment(R.id.fl_child, DetailIntroFragment.getInstance(), true, true);
                break;
            case R.id.btn_evaluate:
                // The listener re-queries detail and evaluations with isNeedRefresh false, so the
                // header and preview update while the playing chapter is left alone.
                DetailEvaluateFragment.getInstance().setArguments(true, courseId);
                DetailEvaluateFragment.getInstance().setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, Bundle data) {
                        isNeedRefresh = false;
                        courseModel.queryDetail(courseId);
                        courseModel.queryEvaluationList(1, courseId);
                    }
                });
                loadRootFragment(R.id.fl_child, DetailEvaluateFragment.getInstance(), true, true);
                break;
            case R.id.btn_evaluate_count:
                DetailEvaluationFragment.getInstance().setArguments(true, courseId);
                loadRootFragment(R.id.fl_child, DetailEvaluationFragment.getInstance(), true, true);
                break;
            case R.id.btn_join:
                // The result comes back through the getResp observer set up in onCreate.
                courseModel.join(courseId);
                break;
            case R.id.btn_course_lesson:
                DetailLessonFragment.getInstance().setPrivateArguments(courseDetail);
                loadRootFragment(R.id.fl_child, DetailLessonFragment.getInstance(), true, true);
                break;
        }
    }

    /**
     * Runs when the activity handles the configuration change itself; it then resizes the player
     * area for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePreviewSize();
    }

    /**
     * Landscape hides the system bars, makes the player fill the screen and hides the back button;
     * portrait clears those flags, restores videoViewHeight and shows the button. Any other
     * orientation value changes nothing.
     */
    private void updatePreviewSize() {
        final int currentOrientation = getResources().getConfiguration().orientation;
        // 横向
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flSv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // The layout params are edited in place, so flSv's parent must be a RelativeLayout or
            // this cast throws.
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) flSv.getLayoutParams());
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            btnBack.setVisibility(View.GONE);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flSv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) flSv.getLayoutParams());
            params.height = videoViewHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            btnBack.setVisibility(View.VISIBLE);
        }
    }
}

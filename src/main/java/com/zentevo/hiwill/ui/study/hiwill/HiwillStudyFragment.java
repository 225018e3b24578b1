/*
 * Shows a study home screen with a featured classic lesson header, a horizontal strip of classic
 * courses and a two-column grid of recommended courses, all filled from one home response held by
 * HiwillStudyVideoModel. onActivityCreated wires the lists and the observer, and it starts a
 * background rewrite of stored lesson statuses. Each time the fragment becomes visible,
 * onSupportVisible asks the model to reload, and the observer passes the result to setData2View.
 * Item and header taps open StudyDetailActivity, and the "more" buttons open HiwillStudiesActivity
 * with a numeric category.
 */
package com.zentevo.hiwill.ui.study.hiwill;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYDate;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.AutoCourse;
import com.zentevo.hiwill.bean.AutoCourseClassic;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HiwillStudyFragment extends HWFragment {
    @BindView(R.id.iv_classic_course)
    CircleImageView ivClassicCourse;
    @BindView(R.id.tv_classic_course_name)
    TextView tvClassicCourseName;
    @BindView(R.id.tv_classic_course_subject)
    TextView tvClassicCourseSubject;
    @BindView(R.id.tv_classic_course_duration)
    TextView tvClassicCourseDuration;
    @BindView(R.id.rv_classic_course)
    RecyclerView rvClassicCourse;
    @BindView(R.id.rv_user_course)
    RecyclerView rvUserCourse;

    /**
     * Created in onActivityCreated. onSupportVisible uses it without a null check, so it relies on
     * onActivityCreated having run first.
     */
    private HiwillStudyVideoModel hiwillStudyVideoModel;
    private ClassicAdapter classicAdapter;
    private CommendAdapter commendAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_course_study_hiwill;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        rvClassicCourse.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        classicAdapter = new ClassicAdapter(getContext());
        classicAdapter.bindToRecyclerView(rvClassicCourse);
        classicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the course id is passed, so the detail screen opens with no lesson
                // preselected and loads its first lesson without autoplay.
                StudyDetailActivity.startActivity(getContext(), classicAdapter.getItem(position).getId());
            }
        });

        rvUserCourse.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvUserCourse.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_padding), -1));
        commendAdapter = new CommendAdapter(getContext());
        commendAdapter.bindToRecyclerView(rvUserCourse);
        commendAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyDetailActivity.startActivity(getContext(), commendAdapter.getItem(position).getId());
        });

        // Calling create on the factory directly builds a new model each time this runs, rather
        // than fetching one kept in a ViewModelStore.
        hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
        // The view lifecycle owner stops delivery once the fragment's view is destroyed. onSuccess
        // passes the response's data straight to setData2View.
        hiwillStudyVideoModel.getHomeResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<AutoCourse>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<AutoCourse> autoCourseHttpResp) {
                setData2View(autoCourseHttpResp.getData());
            }
        });

        /*
         * 在后台线程更新本地课时状态：状态为 0 或 1 的课时置为 -1
         *
         * */
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Every stored lesson for the current user is written back. Status 0 or 1 becomes
                // -1 and any other status keeps its value, so statuses [0, 2, 1] end up as [-1, 2,
                // -1]. This runs on the io scheduler, off the main thread.
                List<Lesson> lessons = HWDataStorage.getInstance().queryLessonsByUserId();
                for (Lesson lesson : lessons) {
                    int status = lesson.getStatus();
                    if (status == 0 || status == 1) {
                        status = -1;
                    }
                    HWDataStorage.getInstance().updateLesson(lesson.getVid(), status);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Reloading on every visibility change means returning to this screen shows fresh home
        // data. The observer above handles the reply.
        hiwillStudyVideoModel.queryHome();
    }

    /**
     * The header is filled only when a classic lesson is present, while both lists are replaced on
     * every call. A response with no classic lesson therefore leaves the header showing the
     * earlier values.
     */
    private void setData2View(AutoCourse autoCourse) {
        AutoCourseClassic classicLesson = autoCourse.getClassicLesson();
        if (classicLesson != null) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // The poster is requested at screen width by 180dp converted to pixels. For example, a
            // 1080px-wide display at density 3 asks for 1080 by 540.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());
            GlideApp.with(getContext()).load(Constant.getOSSImageURL(classicLesson.getPoster(), width, height)).into(ivClassicCourse);
            tvClassicCourseName.setText(classicLesson.getCourseName());
            // The course id and lesson id are stored as view tags so the btn_classic click can
            // open that exact lesson later.
            tvClassicCourseName.setTag(classicLesson.getCourseId());
            tvClassicCourseSubject.setText(classicLesson.getChapterName());
            tvClassicCourseSubject.setTag(classicLesson.getId());
            // The duration is in seconds and is shown as minutes and seconds in the given pattern.
            tvClassicCourseDuration.setText(ZYDate.getMinuteFromSecond(classicLesson.getDuration(), "mm′ss″"));
        }

        classicAdapter.setNewData(autoCourse.getCourseClassicList());

        commendAdapter.setNewData(autoCourse.getCourseRecommendList());
    }

    @OnClick({R.id.btn_more_classic_course, R.id.btn_more_user_course, R.id.btn_classic, R.id.btn_total_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_more_classic_course: {
                //经典课程
                HiwillStudiesActivity.startActivity(getContext(), 1);
            }
            break;
            case R.id.btn_more_user_course: {
                //用户课程
                HiwillStudiesActivity.startActivity(getContext(), 2);
            }
            break;
            case R.id.btn_total_course: {
                //所有课程
                HiwillStudiesActivity.startActivity(getContext(), 0);
            }
            break;
            // The header tap is ignored until a response with a classic lesson has set both tags.
            case R.id.btn_classic: {
                //跳转详情
                if (tvClassicCourseName.getTag() != null && tvClassicCourseSubject.getTag() != null)
                    StudyDetailActivity.startActivity(getContext(), tvClassicCourseName.getTag().toString(), tvClassicCourseSubject.getTag().toString());
            }
            break;
        }
    }
}

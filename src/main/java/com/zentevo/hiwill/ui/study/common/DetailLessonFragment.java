/*
 * Shows a course's lesson list in one of two modes, chosen by an "is_private" flag in the
 * arguments: a flat chapter list through DetailChapterAdapter, or chapters with nested lessons
 * through DetailLessonAdapter. Tapping an item saves a Course and a Lesson record through
 * HWDataStorage and then asks HWDownloadManager to start the download. While the view exists, a
 * download helper registered with HWDownloadManager receives progress keyed by resource URL,
 * writes it onto the matching item and updates any visible RoundProgressBar. setArguments or
 * setPrivateArguments must be called before onEnterAnimationEnd, because that method reads the
 * arguments without a null check.
 */
package com.zentevo.hiwill.ui.study.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.AutoCourseDetail;
import com.zentevo.hiwill.bean.PrivateAutoCourseDetail;
import com.zentevo.hiwill.bean.db.Course;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.bean.item.ItemAutoCourseChapter;
import com.zentevo.hiwill.bean.item.ItemAutoCourseLesson;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseChapter;
import com.zentevo.hiwill.ui.study.common.adapter.DetailChapterAdapter;
import com.zentevo.hiwill.ui.study.common.adapter.DetailLessonAdapter;
import com.zentevo.hiwill.ui.study.video.StudyVideoActivity;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.download.HWDownloadHelper;
import com.zentevo.hiwill.util.download.HWDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节列表Fragment
 */
public class DetailLessonFragment extends HWFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * A single shared instance is returned by getInstance, so a later setArguments call on it
     * replaces the arguments an earlier caller set.
     */
    private static DetailLessonFragment instance;
    private DetailLessonAdapter lessonAdapter;
    private DetailChapterAdapter chapterAdapter;
    /**
     * Decides which of the two adapters is in use; only the matching adapter is created, and the
     * other stays null.
     */
    private boolean isPrivate;
    private HWDataStorage hwDataStorage = HWDataStorage.getInstance();

    public static DetailLessonFragment getInstance() {
        if (instance == null) {
            instance = new DetailLessonFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_auto_detail_lesson;
    }

    /**
     * Replaces the whole arguments bundle, so any earlier private detail and flag are dropped.
     */
    public void setArguments(AutoCourseDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", false);
        bundle.putSerializable("detail", detail);
        setArguments(bundle);
    }

    public void setPrivateArguments(PrivateAutoCourseDetail detail) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_private", true);
        bundle.putSerializable("detail", detail);
        setArguments(bundle);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // A missing key reads as false, so the fragment falls back to the nested-lesson mode.
        isPrivate = getArguments().getBoolean("is_private", false);
        if (isPrivate) {
            PrivateAutoCourseDetail detail = (PrivateAutoCourseDetail) getArguments().getSerializable("detail");
            // With no detail, no adapter is created and the count text keeps whatever the layout
            // shows.
            if (detail != null) {
                // For example, a chapter count of 12 gives "共 12 课时".
                tvCount.setText(String.format("共 %d 课时", detail.getChapterNum()));
                chapterAdapter = new DetailChapterAdapter(getContext());
                chapterAdapter.bindToRecyclerView(rv);
                // Child clicks resolve the item from the adapter position; a null item is ignored,
                // so no download starts.
                chapterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    ItemPrivateAutoCourseChapter item = chapterAdapter.getItem(position);
                    if (item != null) {
                        downloadFile(detail, item);
                    }
                });
                chapterAdapter.setNewData(detail.getChapterList());
            }
        } else {
            AutoCourseDetail detail = (AutoCourseDetail) getArguments().getSerializable("detail");
            if (detail != null) {
                tvCount.setText(String.format("共 %d 课时", detail.getLessonNum()));
                lessonAdapter = new DetailLessonAdapter(getContext());
                lessonAdapter.bindToRecyclerView(rv);
                // This adapter hands the tapped lesson over in a bundle under "lesson" rather than
                // as a position, since each lesson sits inside a chapter row.
                lessonAdapter.setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, Bundle bundle) {
                        ItemAutoCourseLesson item = (ItemAutoCourseLesson) bundle.getSerializable("lesson");
                        if (item != null) {
                            downloadFile(detail, item);
                        }
                    }
                });
                // Each list entry is a chapter that carries its own lesson list, which onProgress
                // searches two levels deep.
                lessonAdapter.setNewData(detail.getLessonChapterList());
            }
        }
        // Registration comes after the adapter is set up, so progress callbacks can find the item
        // data.
        HWDownloadManager.getInstance().addDownloadHelper(hwVodListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the same helper here stops progress callbacks from reaching this fragment after
        // its views are gone.
        HWDownloadManager.getInstance().removeDownloadHelper(hwVodListener);
    }

    /**
     * Progress is matched by comparing vuId with each item's resource URL, which is the same value
     * passed to startDownload.
     */
    private HWDownloadHelper hwVodListener = new HWDownloadHelper() {
        @Override
        public void onProgress(final String vuId, int progress) {
            super.onProgress(vuId, progress);
            if (isPrivate) {
                List<ItemPrivateAutoCourseChapter> chapterList = chapterAdapter.getData();
                for (int i = 0; i < chapterList.size(); i++) {
                    ItemPrivateAutoCourseChapter chapter = chapterList.get(i);
                    if (vuId.equals(chapter.getResourceUrl())) {
                        // The progress is stored on the item first, so a later rebind or a
                        // scrolled-back row keeps the value even while the row is off screen.
                        chapter.setProgress(progress);
                        // getViewByPosition returns null for a row that is not on screen; in that
                        // case only the stored progress changes.
                        RoundProgressBar rpb = (RoundProgressBar) chapterAdapter.getViewByPosition(i, R.id.rpb);
                        if (rpb != null) {
                            // A hidden bar means the row was drawn before this progress existed,
                            // so a full rebind lets the adapter redraw the row from the item; the
                            // bar is then also set directly.
                            if (rpb.getVisibility() == View.GONE) {
                                chapterAdapter.notifyDataSetChanged();
                            }
                            rpb.setProgress(progress);
                        }
                        break;
                    }
                }
            } else {
                if (lessonAdapter != null) {
                    List<ItemAutoCourseChapter> chapterList = lessonAdapter.getData();
                    // p1 holds the chapter index and p2 the lesson index within that chapter. Both
                    // loops stop at the first matching URL.
                    boolean hasFind = false;
                    int p1 = 0;
                    int p2 = 0;
                    for (int i = 0; i < chapterList.size(); i++) {
                        ArrayList<ItemAutoCourseLesson> lessonList = chapterList.get(i).getLessonList();
                        if (lessonList != null) {
                            for (int j = 0; j < lessonList.size(); j++) {
                                ItemAutoCourseLesson lesson = lessonList.get(j);
                                if (vuId.equals(lesson.getResourceUrl())) {
                                    lesson.setProgress(progress);
                                    hasFind = true;
                                    p1 = i;
                                    p2 = j;
                                    break;
                                }
                            }
                        }
                        if (hasFind) {
                            break;
                        }
                    }
                    if (hasFind) {
                        // The chapter row at p1 holds a LinearLayout whose child p2 is the lesson
                        // view; a match at chapter 2, lesson 3 reads child 3 of row 2. This relies
                        // on the children following lesson-list order.
                        LinearLayout ll = (LinearLayout) lessonAdapter.getViewByPosition(p1, R.id.ll);
                        if (ll != null) {
                            RoundProgressBar rpb = ll.getChildAt(p2).findViewById(R.id.rpb);
                            if (rpb != null) {
                                if (rpb.getVisibility() == View.GONE) {
                                    lessonAdapter.notifyDataSetChanged();
                                }
                                rpb.setProgress(progress);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRefresh() {
            if (isPrivate) {
                if (chapterAdapter != null) {
                    chapterAdapter.notifyDataSetChanged();
                }
            } else {
                if (lessonAdapter != null) {
                    lessonAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * 下载视频
     *
     * @param item 条目
     */
    private void downloadFile(PrivateAutoCourseDetail parent, ItemPrivateAutoCourseChapter item) {
        // The course record is saved first, then the lesson record, and only then is the download
        // started.
        Course course = new Course();
        course.setCourseId(parent.getId());
        course.setName(parent.getName());
        course.setPoster(parent.getCoverUrl());
        course.setOrganName(parent.getUnitName());
        course.setLessonNum(parent.getChapterNum());
        // Private courses are tagged with the activity's INSTITUTION_NAME constant, while the
        // other overload uses the literal "hiwill".
        course.setFrom(StudyVideoActivity.INSTITUTION_NAME);
        hwDataStorage.saveCourse(course);

        Lesson lesson = new Lesson();
        lesson.setCourseId(parent.getId());
        lesson.setLessonId(item.getId());
        lesson.setVid(item.getResourceUrl());
        lesson.setName(item.getName());
        lesson.setType(item.getResourceType());
        // A new lesson record starts with size 0 and status -1.
        lesson.setSize(0L);
        lesson.setStatus(-1);
        hwDataStorage.saveLesson(lesson);

        // The resource URL is the key for the download, the lesson's vid, and the onProgress
        // match.
        HWDownloadManager.getInstance().startDownload(item.getResourceType(), item.getResourceUrl());
    }

    /**
     * 下载视频
     *
     * @param item 条目
     */
    private void downloadFile(AutoCourseDetail parent, ItemAutoCourseLesson item) {
        // Same sequence as the private overload, but the poster, organisation name and lesson
        // count come from AutoCourseDetail's own getters.
        Course course = new Course();
        course.setCourseId(parent.getId());
        course.setName(parent.getName());
        course.setPoster(parent.getPoster());
        course.setOrganName(parent.getOrganName());
        course.setLessonNum(parent.getLessonNum());
        course.setFrom("hiwill");
        hwDataStorage.saveCourse(course);

        Lesson lesson = new Lesson();
        lesson.setCourseId(parent.getId());
        lesson.setLessonId(item.getId());
        lesson.setVid(item.getResourceUrl());
        lesson.setName(item.getName());
        lesson.setType(item.getResourceType());
        lesson.setSize(0L);
        lesson.setStatus(-1);
        hwDataStorage.saveLesson(lesson);

        HWDownloadManager.getInstance().startDownload(item.getResourceType(), item.getResourceUrl());
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        pop();
    }
}

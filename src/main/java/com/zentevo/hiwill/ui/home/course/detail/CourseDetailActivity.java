/*
 * Shows one course arrangement: its header details, a chapter picker and a filterable list of
 * contents and tests, which can be shown as a list or as cards. onResume asks CourseModel for the
 * detail. The detail observer fills the header, requests the catalogue if none is held yet and
 * resets the chapter to "all". That reset queries content using the current contentType and
 * status, and each content response is pushed into both adapters. Tapping start routes an item to
 * an in-app viewer, the test list or an external app. External apps are matched against the
 * buttons UserModel returns.
 */
package com.zentevo.hiwill.ui.home.course.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Course;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.bean.item.ItemCourseContent;
import com.zentevo.hiwill.bean.item.ItemCourseFirstCatalogue;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.common.AudioActivity;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.ui.common.PDFActivity;
import com.zentevo.hiwill.ui.common.VideoActivity;
import com.zentevo.hiwill.ui.home.course.detail.test.CourseTestListActivity;
import com.zentevo.hiwill.ui.loading.SplashActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.widget.DownloadExternalAppDialog;
import com.zentevo.hiwill.widget.chapter.SelectChapterDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CourseDetailActivity extends HWActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R.id.tv_dead_line_hint)
    TextView tvDeadLineHint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_content_expend)
    Button btnContentExpend;
    @BindView(R.id.tv_content_count)
    TextView tvContentCount;
    @BindView(R.id.tv_content_count_hint)
    TextView tvContentCountHint;
    @BindView(R.id.tv_test_count)
    TextView tvTestCount;
    @BindView(R.id.tv_test_count_hint)
    TextView tvTestCountHint;
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.rpb)
    RoundProgressBar rpb;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.tv_chapter_count)
    TextView tvChapterCount;
    @BindView(R.id.cb_content)
    CheckBox cbContent;
    @BindView(R.id.cb_test)
    CheckBox cbTest;
    @BindView(R.id.rg_status)
    RadioGroup rgStatus;
    @BindView(R.id.btn_switch)
    ImageButton btnSwitch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;

    @BindDimen(R.dimen.study_image_width)
    int imageWidth;
    @BindDimen(R.dimen.study_image_height)
    int imageHeight;

    private String arrangementId;
    private String arrangementStudentId;
    private String catalogueId;
    private String catalogueName;
    private String catalogueCount;

    private List<ItemCourseFirstCatalogue> itemCatalogues;
    private SelectChapterDialog selectChapterDialog;
    private CourseDetailListAdapter listAdapter;
    private CourseDetailCardAdapter cardAdapter;

    private CourseModel courseModel;
    private DownloadExternalAppDialog downloadExternalAppDialog;
    private List<ItemButton> itemButtons;
    private boolean isStartLearn = true;

    public static void startActivity(Context context, String arrangementId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("arrangementId", arrangementId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the screen is opened through the URI scheme rather than startActivity.
        arrangementId = getIntent().getStringExtra("arrangementId");

        String scheme = getIntent().getScheme();
        // A scheme launch without an id goes to SplashActivity instead. Calling finish() inside
        // onCreate makes the framework skip onStart and onResume, so onResume never runs on this
        // path, where courseModel is left null.
        if (arrangementId == null && !TextUtils.isEmpty(scheme) && scheme.equals("hiwill_course_detail_activity")) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            cbContent.setOnCheckedChangeListener(this);
            cbTest.setOnCheckedChangeListener(this);
            // Each status change re-queries the content using the current chapter and content
            // type.
            rgStatus.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb_total)
                    status = null;
                else if (checkedId == R.id.rb_preparing)
                    status = 0;
                else if (checkedId == R.id.rb_studying)
                    status = 1;
                else if (checkedId == R.id.rb_complete)
                    status = 2;

                courseModel.queryContent(arrangementId, catalogueId, contentType, status);
            });

            // Both adapters stay alive at once; the switch button only changes which RecyclerView
            // is visible.
            listAdapter = new CourseDetailListAdapter(rvList);
            // The content observer gives both adapters the same list, so the card adapter's item
            // at this position is the same entry as the tapped list row.
            listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.btn_start)
                    go2NexActivity(cardAdapter.getItem(position));
            });

            cardAdapter = new CourseDetailCardAdapter(rvCard, imageWidth, imageHeight);
            cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.btn_start)
                    go2NexActivity(cardAdapter.getItem(position));
            });
            courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
            courseModel.getCourseDetailResp().observe(this, new HWHttpObserver<HttpResp<Course>>(this) {
                @Override
                public void onSuccess(HttpResp<Course> body) {
                    setDetail2View(body.getData());
                }
            });
            // A null or empty response leaves itemCatalogues unchanged, so the chapter dialog
            // stays unavailable.
            courseModel.getCatalogueListResp().observe(this, new HWHttpObserver<HttpResp<List<ItemCourseFirstCatalogue>>>(this) {
                @Override
                public void onSuccess(HttpResp<List<ItemCourseFirstCatalogue>> body) {
                    if (body.getData() == null || body.getData().size() == 0)
                        return;
                    itemCatalogues = body.getData();
                    // An "all" entry is prepended with catalogueCount as its count.
                    // Integer.parseInt needs that field to hold a decimal number; setDetail2View
                    // stores one with String.valueOf right after it asks for the catalogue.
                    itemCatalogues.add(0, new ItemCourseFirstCatalogue("所有", Integer.parseInt(catalogueCount)));
                }
            });
            courseModel.getContentListResp().observe(this, new HWHttpObserver<HttpResp<List<ItemCourseContent>>>(this) {
                @Override
                public void onSuccess(HttpResp<List<ItemCourseContent>> body) {
                    // A null list leaves both adapters showing their previous data.
                    if (body.getData() != null) {
                        listAdapter.setNewData(body.getData());
                        cardAdapter.setNewData(body.getData());
                    }
                }
            });

            UserModel userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
            userModel.getButtonsResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemButton>>>(this) {
                @Override
                public void onSuccess(HttpResp<ArrayList<ItemButton>> body) {
                    // Until this arrives, startExternalAPP returns without doing anything.
                    itemButtons = body.getData();
                }
            });
            userModel.queryOTPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isStartLearn starts as true, so the first resume loads the detail. go2NexActivity sets
        // it again before opening an in-app viewer, so coming back reloads the detail and its
        // progress counts. Returning from the test list or an external app does not reload.
        if (isStartLearn) {
            courseModel.queryDetail(arrangementId);
            isStartLearn = false;
        }
    }

    private void go2NexActivity(@NonNull ItemCourseContent content) {
        // contentType 1 is study content and 2 is a test. For study content, module 1 opens an
        // in-app viewer chosen by resourceType (1 image, 2 video, 3 audio, 4 PDF), and any other
        // module goes to an external app.
        if (content.getContentType() == 1) {
            if (content.getModule() == 1) {
                isStartLearn = true;

                if (content.getResourceType() == 1) {
                    // ImageActivity takes a list, so the single resource URL is wrapped in a
                    // one-element list.
                    ArrayList<String> images = new ArrayList<>();
                    images.add(content.getResource().getUrl());
                    ImageActivity.startActivity(this, images, content.getId(), content.getStudentContentId(), arrangementStudentId);
                } else if (content.getResourceType() == 2) {
                    VideoActivity.startActivity(this, content.getResource().getVideoId(), content.getId(), content.getStudentContentId(), arrangementStudentId);
                } else if (content.getResourceType() == 3) {
                    AudioActivity.startActivity(this, content.getResource().getUrl(), content.getId(), content.getStudentContentId(), arrangementStudentId);
                } else if (content.getResourceType() == 4) {
                    PDFActivity.startActivity(this, content.getResource().getUrl(), content.getId(), content.getStudentContentId(), arrangementStudentId);
                }
            } else {
                // 跳转第三方APP
                startExternalAPP(content);
            }
        } else if (content.getContentType() == 2) {
            CourseTestListActivity.startActivity(this, arrangementId, arrangementStudentId, content);
        }
    }

    private void startExternalAPP(@NonNull ItemCourseContent content) {
        if (itemButtons == null || itemButtons.size() == 0)
            return;

        // Picks the first permitted button whose code equals the code that ExternalAppEnum maps to
        // this module. With no match, nothing happens.
        Optional<ItemButton> buttonOptional = itemButtons.stream().filter(item -> item.getCode().equals(Constant.ExternalAppEnum.getCodeByModule(content.getModule()))).findFirst();

        if (buttonOptional.isPresent()) {
            ItemButton button = buttonOptional.get();
            try {
                // Example: content id 7, arrangementStudentId s1 and source id c2 give
                // "&contentId=7&arrangementStudentId=s1&caseId=c2". "&studentContentId=…" is
                // appended only when that id is non-empty.
                String param = "&contentId=" + content.getId()
                        + "&arrangementStudentId=" + arrangementStudentId
                        + "&caseId=" + content.getSourceId();

                if (!TextUtils.isEmpty(content.getStudentContentId()))
                    param += "&studentContentId=" + content.getStudentContentId();

                // The string passed here is the same scheme that onCreate checks for. Any
                // exception thrown while launching is treated as the app being unavailable and
                // shows the download dialog for this button.
                Constant.startExternalAPP(this, button.getSchemeUrl(), "hiwill_course_detail_activity"
                        , 2, -1, param);
            } catch (Exception e) {
                showDownloadExternalAppDialog(button);
            }
        }
    }

    private void showDownloadExternalAppDialog(ItemButton button) {
        // The dialog is created once and reused; setData refreshes it with the current button
        // before each show.
        if (downloadExternalAppDialog == null)
            downloadExternalAppDialog = new DownloadExternalAppDialog(this);
        downloadExternalAppDialog.setData(button).show();
    }

    private void showSelectChapterDialog() {
        // Until a non-empty catalogue list has arrived, the chapter button does nothing.
        if (itemCatalogues == null || itemCatalogues.size() == 0)
            return;

        // Built once from the catalogue list held at the first opening. Its callback stores the
        // chosen id, name and count and re-queries the content.
        if (selectChapterDialog == null) {
            selectChapterDialog = new SelectChapterDialog(activity, itemCatalogues, (v, result) -> {
                setChapterInfo2View(result.getString("id"), result.getString("name"), result.getString("count"));
            });
        }
        selectChapterDialog.show(catalogueId, catalogueName, catalogueCount);
    }

    private void setDetail2View(@NonNull Course course) {
        // This id is passed to every viewer, test and external launch; it stays null until the
        // first detail response.
        arrangementStudentId = course.getId();
        GlideApp.with(this).load(Constant.getOSSImageURL(course.getCoverUrl(), imageWidth, imageHeight)).into(iv);
        // unlockingFlag 1 and 2 get a label; any other value hides the tag but keeps its space,
        // because it is INVISIBLE rather than GONE.
        if (course.getUnlockingFlag() == 1)
            tvFlag.setText("自由模式");
        else if (course.getUnlockingFlag() == 2)
            tvFlag.setText("条件模式");
        else tvFlag.setVisibility(View.INVISIBLE);

        tvDeadLine.setText(course.getEndTimeStr());
        tvUserCount.setText(String.valueOf(course.getStudiedNum()));

        tvName.setText(course.getName());
        // Removing the line limit before setting the text lets the pre-draw listener see the full
        // line count.
        tvDesc.setMaxLines(Integer.MAX_VALUE);
        tvDesc.setText(course.getDescription());
        tvDesc.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener); // 该行必须在tvDesc设置getText之后调用

        tvContentCountHint.setText(String.format("内容数：%d", course.getContentNum()));
        tvContentCount.setText(String.valueOf(course.getCompletedNum()));
        tvTestCountHint.setText(String.format("测验数：%d", course.getTestNum()));
        tvTestCount.setText(String.valueOf(course.getCompletedTestNum()));
        rpb.setProgress((int) course.getProgressRate());

        // The catalogue is requested only while none is held, so a later detail reload does not
        // fetch it again.
        if (itemCatalogues == null || itemCatalogues.size() == 0) {
            courseModel.queryCatalogue(arrangementId);
        }

        // Every detail load resets the chapter to "all" with the course's total content count.
        // Through setChapterInfo2View this also re-queries the content, keeping contentType and
        // status.
        setChapterInfo2View(null, "所有", String.valueOf(course.getContentNum()));
    }

    /**
     * Stores the chapter as shared state, which the status and checkbox handlers reuse for their
     * own queries.
     */
    private void setChapterInfo2View(String id, String chapter, String count) {
        catalogueId = id;
        catalogueName = chapter;
        catalogueCount = count;
        tvChapterName.setText(catalogueName);
        tvChapterCount.setText(catalogueCount);

        courseModel.queryContent(arrangementId, catalogueId, contentType, status);
    }

    /**
     * Runs once, before the next draw after setDetail2View. More than four lines get clamped to
     * four and show the expand button. Returning false cancels that frame, so the view is drawn
     * again with the new limit. The listener removes itself, so it does not run on later frames.
     */
    private final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (tvDesc.getLineCount() > 4) {
                tvDesc.setMaxLines(4);
                btnContentExpend.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setMaxLines(Integer.MAX_VALUE);
                btnContentExpend.setVisibility(View.INVISIBLE);
            }

            tvDesc.getViewTreeObserver().removeOnPreDrawListener(this);

            return false;
        }
    };

    @OnClick({R.id.btn_back, R.id.btn_chapter, R.id.btn_content_expend, R.id.btn_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_chapter:
                showSelectChapterDialog();
                break;
            case R.id.btn_content_expend:
                // Toggles the description on its current line count: above four lines it collapses
                // to four, otherwise the limit is lifted, and the button label changes to match.
                if (tvDesc.getLineCount() > 4) {
                    tvDesc.setMaxLines(4);
                    btnContentExpend.setText("展开");
                } else {
                    tvDesc.setMaxLines(Integer.MAX_VALUE);
                    btnContentExpend.setText("收起");
                }
                break;
            case R.id.btn_switch:
                // isShown is true only when the view and all its ancestors are visible. If neither
                // list is shown, the button does nothing.
                if (rvList.isShown()) { // 列表切卡片
                    rvList.setVisibility(View.GONE);
                    rvCard.setVisibility(View.VISIBLE);
                    btnSwitch.setImageResource(R.mipmap.icon_course_detail_switch_list);
                } else if (rvCard.isShown()) { // 卡片切列表
                    rvList.setVisibility(View.VISIBLE);
                    rvCard.setVisibility(View.GONE);
                    btnSwitch.setImageResource(R.mipmap.icon_course_detail_switch_card);
                }
                break;
            default:
                break;
        }
    }

    /* 1:学习内容 2：课程测验 */
    private Integer contentType;
    /* 0：准备中 1：进行中 2：已完成 null：全部 */
    private Integer status;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both boxes checked means no type filter (null), and both stay enabled. Once only one box
        // is checked, it is disabled, so the last checked box cannot be unchecked. Example: with
        // both checked, unchecking cbTest leaves cbContent checked and disabled, with contentType
        // 1. Checking cbTest again re-enables it and sets contentType back to null.
        if (cbContent.isChecked() && cbTest.isChecked()) {
            cbContent.setEnabled(true);
            cbTest.setEnabled(true);
            contentType = null;
        } else if (cbContent.isChecked()) {
            cbContent.setEnabled(false);
            contentType = 1;
        } else if (cbTest.isChecked()) {
            cbTest.setEnabled(false);
            contentType = 2;
        }

        // Each checkbox change re-queries the content using the current chapter and status.
        courseModel.queryContent(arrangementId, catalogueId, contentType, status);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_detail;
    }

}

/*
 * Shows the tests belonging to one course content item and lets the student open records, answer
 * in-app questions or launch an external app. onCreate reads the arrangement ids and the content
 * item from the launching Intent. It then wires the refresh control and the list adapter, and
 * observes two view models: CourseModel supplies the test list and UserModel supplies the buttons
 * that describe external apps. Every onResume reloads the list. Module 6 tests open
 * CourseTestQuestionActivity, and other modules go through startExternalAPP, which relies on the
 * buttons having already arrived. The scheme string passed to the external app is the same one
 * onCreate checks when the activity is reopened without its extras.
 */
package com.zentevo.hiwill.ui.home.course.detail.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.bean.item.ItemCourseContent;
import com.zentevo.hiwill.bean.item.ItemCourseTest;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.CourseModel;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.home.course.detail.test.detail.CourseTestQuestionActivity;
import com.zentevo.hiwill.ui.home.course.detail.test.detail.CourseTestRecordActivity;
import com.zentevo.hiwill.ui.loading.SplashActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.widget.DownloadExternalAppDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CourseTestListActivity extends HWActivity {
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Created in onCreate and filled by the test-list observer. It is also read back in the child
     * click handler to find the clicked test.
     */
    private CourseTestListAdapter listAdapter;
    /**
     * Assigned in onCreate after the refresh listener that calls it, which works because the
     * lambda runs only when a refresh happens.
     */
    private CourseModel courseModel;

    private String arrangementId;
    private String arrangementStudentId;
    private ItemCourseContent itemContent;

    private DownloadExternalAppDialog downloadExternalAppDialog;

    /**
     * Stays null until UserModel's button response arrives, and startExternalAPP does nothing
     * while it is null or empty.
     */
    private ArrayList<ItemButton> itemButtons;

    /**
     * Puts the two ids and the serializable content item into the Intent under the keys that
     * onCreate reads back.
     */
    public static void startActivity(@NonNull Context context,
                                     String arrangementId,
                                     String arrangementStudentId,
                                     @NonNull ItemCourseContent itemContent) {
        Intent intent = new Intent(context, CourseTestListActivity.class);
        intent.putExtra("arrangementId", arrangementId);
        intent.putExtra("arrangementStudentId", arrangementStudentId);
        intent.putExtra("itemContent", itemContent);
        context.startActivity(intent);
    }

    /**
     * The redirect branch runs only when an extra is missing and the launch scheme is the
     * external-return scheme. In that case it opens SplashActivity and finishes without building
     * the screen.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.arrangementId = getIntent().getStringExtra("arrangementId");
        this.arrangementStudentId = getIntent().getStringExtra("arrangementStudentId");
        this.itemContent = (ItemCourseContent) getIntent().getSerializableExtra("itemContent");

        String action = getIntent().getScheme();
        if ((arrangementId == null || arrangementStudentId == null || itemContent == null)
                && !TextUtils.isEmpty(action) && action.equals("hiwill_course_test_list_activity")) {
            startActivity(new Intent(activity, SplashActivity.class));
            finish();
        }
        else {
            // A null highest score is shown as "--".
            tvTotalScore.setText(itemContent.getHighestScore() == null ? "--" : itemContent.getHighestScoreStr());

            srl.setColorSchemeResources(R.color.colorPrimary);
            srl.setOnRefreshListener(() -> courseModel.queryTestList(arrangementId, itemContent.getId()));

            listAdapter = new CourseTestListAdapter(rv);
            // Item-child clicks arrive only from views that CourseTestListAdapter registered. It
            // registers btn_name only when a record id exists, but the empty check here still
            // shows a toast if the id is missing.
            listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                ItemCourseTest data = listAdapter.getItem(position);
                if (data == null)
                    return;

                if (view.getId() == R.id.btn_name) {
                    if (TextUtils.isEmpty(data.getStudentContentTestId())) {
                        showToast("暂无单元测验记录");
                    } else {
                        CourseTestRecordActivity.startActivity(this, data);
                    }
                }
                else if (view.getId() == R.id.btn_start) {
                    // Module 6 answers questions inside the app. Every other module is handed to
                    // an external app.
                    if (data.getModule() == 6) {
                        CourseTestQuestionActivity.startActivity(this, arrangementStudentId, data.getId(), data.getStudentContentTestId());
                    }
                    else {
                        startExternalAPP(data);
                    }
                }
            });

            // The list observer also receives srl, and on success it replaces the adapter's data
            // with the response list.
            courseModel = getDefaultViewModelProviderFactory().create(CourseModel.class);
            courseModel.getTestListResp().observe(this, new HWHttpObserver<HttpResp<List<ItemCourseTest>>>(this, srl, null) {
                @Override
                public void onSuccess(HttpResp<List<ItemCourseTest>> resp) {
                    listAdapter.setNewData(resp.getData());
                }
            });

            UserModel userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
            userModel.getButtonsResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemButton>>>(this) {
                @Override
                public void onSuccess(HttpResp<ArrayList<ItemButton>> resp) {
                    itemButtons = resp.getData();
                }
            });
            // Starts the button query whose result fills itemButtons asynchronously.
            userModel.queryOTPermission();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, for example after returning from a test, showing the refresh
        // spinner first. It is skipped when itemContent is null.
        if (itemContent != null) {
            srl.setRefreshing(true);
            courseModel.queryTestList(arrangementId, itemContent.getId());
        }
    }

    /**
     * Finds the first button whose code equals the code Constant.ExternalAppEnum gives for the
     * test's module. If none matches, nothing happens.
     */
    private void startExternalAPP(ItemCourseTest item) {
        if (itemButtons == null || itemButtons.size() == 0)
            return;

        Optional<ItemButton> buttonOpt = itemButtons.stream().filter(x -> x.getCode().equals(Constant.ExternalAppEnum.getCodeByModule(item.getModule()))).findFirst();

        if (buttonOpt.isPresent()) {
            ItemButton item2 = buttonOpt.get();
            try {
                // Builds the query suffix, for example id a, student id b and source c give
                // "&contentTestId=a&arrangementStudentId=b&caseId=c". The student test id is
                // appended only when it is present.
                String mParams = "&contentTestId=" + item.getId() + "&arrangementStudentId=" + arrangementStudentId + "&caseId=" + item.getSourceId();
                if (!TextUtils.isEmpty(item.getStudentContentTestId()))
                    mParams += ("&studentContentTestId=" + item.getStudentContentTestId());

                Constant.startExternalAPP(this, item2.getSchemeUrl(), "hiwill_course_test_list_activity", 3, -1, mParams);
            }
            catch (Exception e) {
                showDownloadExternalAppDialog(item2);
            }
        }
    }

    /**
     * The dialog is created once and reused, with each call loading the given button's data.
     */
    private void showDownloadExternalAppDialog(ItemButton item) {
        if (downloadExternalAppDialog == null)
            downloadExternalAppDialog = new DownloadExternalAppDialog(this);
        downloadExternalAppDialog.setData(item).show();
    }

    /**
     * Bound to the back button, so a click closes the screen.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_test_list;
    }
}

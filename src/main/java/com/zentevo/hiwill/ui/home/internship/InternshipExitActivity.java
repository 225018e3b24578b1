/*
 * Shows one internship schedule's department, dates, uploaded case report images and the state of
 * the teacher and self evaluations, and lets the student upload or delete images and apply to
 * leave the department. Every request goes through InternshipModel, whose LiveData replies are
 * observed in onCreate and fed into the adapter list and the status views. The image grid keeps an
 * "empty" placeholder as its last cell, which opens TakePictureDialog; camera, gallery and crop
 * results return through onActivityResult and end in an upload. onResume reloads everything unless
 * isNeedRefresh was cleared before picking a picture. The exit button is enabled only when the
 * grid has at least two cells and both evaluation flags are nonzero.
 */
package com.zentevo.hiwill.ui.home.internship;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.ZYGetImg;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.InternshipExit;
import com.zentevo.hiwill.bean.item.ItemInternshipExitCase;
import com.zentevo.hiwill.bean.item.ItemSchedule;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.InternshipModel;
import com.zentevo.hiwill.ui.home.internship.exit.InternshipExitEvaluateActivity;
import com.zentevo.hiwill.ui.home.internship.exit.InternshipExitMineActivity;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.widget.TakePictureDialog;

import java.util.ArrayList;
import java.util.Map;

public class InternshipExitActivity extends HWActivity {

    /**
     * The schedule goes in as a serializable extra under "itemSchedule"; onCreate reads it back
     * and dereferences it without a null check, so callers must pass a non-null schedule.
     */
    public static void startActivity(Context context, ItemSchedule itemSchedule) {
        Intent intent = new Intent(context, InternshipExitActivity.class);
        intent.putExtra("itemSchedule", itemSchedule);
        context.startActivity(intent);
    }

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_dept_hint)
    TextView tvDeptHint;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_teacher_hint)
    TextView tvTeacherHint;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_mine_hint)
    TextView tvMineHint;
    @BindView(R.id.btn_exit)
    Button btnExit;

    private InternshipModel internshipModel;
    private ItemSchedule itemSchedule;
    private InternshipExit internshipExit;
    /**
     * When true, onResume clears and reloads the grid and exit info. It is cleared before the
     * picture dialog opens, so returning from the camera or gallery keeps the grid. It is set
     * again before either evaluation screen opens, so changes made there show on return.
     */
    private boolean isNeedRefresh = true;
    /**
     * One params object is shared by every grid cell: an imageSize square with imageMargin below.
     * It is built in onCreate before the adapter binds any cell.
     */
    private RecyclerView.LayoutParams layoutParams;

    @BindDimen(R.dimen.def_margin)
    int imageMargin;
    @BindDimen(R.dimen.internship_exit_image)
    int imageSize;

    /**
     * Index of the image whose delete request is in flight, or -1 when none. While it is set,
     * further delete taps are ignored, and the shared reply observer treats a success as that
     * delete.
     */
    private int deletePosition = -1;

    private TakePictureDialog takePictureDialog;

    private final BaseQuickAdapter<ItemInternshipExitCase, BaseViewHolder>
            quickAdapter = new BaseQuickAdapter<ItemInternshipExitCase, BaseViewHolder>(R.layout.item_internship_exit_image, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder holder, ItemInternshipExitCase item) {
                    holder.itemView.setLayoutParams(layoutParams);
                    CircleImageView civ = holder.getView(R.id.civ);
                    String path = item.getReportUrl();
                    // An item whose URL is the literal "empty" is the add placeholder, so only its
                    // add button shows. getReportUrl must not return null here, because equals is
                    // called on it.
                    if (path.equals("empty")) {
                        holder.setVisible(R.id.btn, true);
                        holder.setVisible(R.id.btn_delete, false);
                        civ.setVisibility(View.GONE);
                    } else {
                        holder.setVisible(R.id.btn, false);
                        holder.setVisible(R.id.btn_delete, true);
                        civ.setVisibility(View.VISIBLE);
                        GlideApp.with(activity)
                                .load(path)
                                .into(civ);
                    }
                    // Both child views are registered on every cell; the listener in onCreate
                    // tells them apart by view id.
                    holder.addOnClickListener(R.id.btn);
                    holder.addOnClickListener(R.id.btn_delete);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        itemSchedule = (ItemSchedule) intent.getSerializableExtra("itemSchedule");
        long now = System.currentTimeMillis();
        // The department hint shows only while the current time lies strictly between the
        // schedule's start and end values. For example, with start 1000 and end 2000, now 1500
        // shows it and now 2000 hides it.
        tvDeptHint.setVisibility(now > itemSchedule.getStartDate() && now < itemSchedule.getEndDate() ? View.VISIBLE : View.GONE);
        tvDept.setText(itemSchedule.getDeptName());
        tvTime.setText(String.format("%s ~ %s", itemSchedule.getStartDateStr(), itemSchedule.getEndDateStr()));

        layoutParams = new RecyclerView.LayoutParams(imageSize, imageSize);
        layoutParams.setMargins(0, 0, 0, imageMargin);

        // Three columns, so the nine-cell cap kept by addImagePath fills three rows.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        quickAdapter.bindToRecyclerView(rv);

        quickAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn) {
                isNeedRefresh = false;
                // The dialog is created once and reused; onActivityResult relies on this same
                // instance for its camera URI and crop path.
                if (takePictureDialog == null) {
                    takePictureDialog = new TakePictureDialog(activity);
                }
                takePictureDialog.show();
            } else if (view.getId() == R.id.btn_delete && deletePosition < 0) {
                deletePosition = position;
                // The cell's server id is sent. The row stays in the grid until the reply
                // succeeds, when removeImagePath removes it by deletePosition.
                internshipModel.deleteImage(quickAdapter.getItem(position).getId());
            }
        });

        // The click listener above reads internshipModel only when tapped, so assigning it here is
        // early enough. It must be set before onResume runs its query.
        internshipModel = getDefaultViewModelProviderFactory().create(InternshipModel.class);

        internshipModel.getExitInfoResp().observe(this, new HWHttpObserver<HttpResp<InternshipExit>>(this) {
            @Override
            public void onSuccess(HttpResp<InternshipExit> resp) {
                internshipExit = resp.getData();
                setDate2View();
            }
        });

        internshipModel.getUploadImageResp().observe(this, new HWHttpObserver<HttpResp<Map<String, String>>>(this) {
            @Override
            public void onChanged(HttpResp<Map<String, String>> arg) {
                super.onChanged(arg);
                // This closes the progress shown in onActivityResult, whatever the reply.
                dismissProgress();
            }

            @Override
            public void onSuccess(HttpResp<Map<String, String>> resp) {
                // The reply map carries the new image's server id under "id" and its address under
                // "url". addImagePath inserts the item just before the placeholder.
                Map<String, String> map = resp.getData();
                String id = map.get("id");
                String url = map.get("url");
                ItemInternshipExitCase item = new ItemInternshipExitCase(id, url);
                addImagePath(item);
            }
        });

        internshipModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onChanged(HttpResp arg) {
                // onChanged runs for every reply, so a pending delete is cleared on failure too.
                super.onChanged(arg);
                deletePosition = -1;
            }

            @Override
            public void onSuccess(HttpResp data) {
                // Deletes and the exit application share this reply stream. A pending
                // deletePosition marks the reply as the delete's; otherwise it is taken as the
                // exit application succeeding, which closes the screen.
                if (deletePosition >= 0) {
                    removeImagePath();
                    deletePosition = -1;
                } else {
                    showToast("申请成功");
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_internship_exit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            // The list is cleared and only the placeholder re-added, so setDate2View can insert
            // the server's images before it without repeating those from an earlier load.
            quickAdapter.setNewData(null);
            addImagePath(new ItemInternshipExitCase(null, "empty"));
            internshipModel.queryExitInfo(itemSchedule.getId());
        }
    }

    private void setDate2View() {
        // Each report is copied into a new item and inserted before the placeholder; past nine
        // cells, addImagePath overwrites the last cell instead.
        for (ItemInternshipExitCase item : internshipExit.getCaseReportList()) {
            addImagePath(new ItemInternshipExitCase(item.getId(), item.getReportUrl()));
        }

        // Flag 0 means not submitted: orange status text and a prompt to submit. Any other value
        // shows the primary color and a prompt to edit. The self evaluation row below follows the
        // same rule.
        if (internshipExit.getTeacherEvaluationFlag() == 0) {
            tvTeacher.setTextColor(Color.parseColor("#ff933a"));
            tvTeacher.setText("未提交");
            tvTeacherHint.setText("去提交 ＞");
        } else {
            tvTeacher.setTextColor(getColor(R.color.colorPrimary));
            tvTeacher.setText("已提交");
            tvTeacherHint.setText("去修改 ＞");
        }

        if (internshipExit.getStudentLeaveEvaluateFlag() == 0) {
            tvMine.setTextColor(Color.parseColor("#ff933a"));
            tvMine.setText("未提交");
            tvMineHint.setText("去提交 ＞");
        } else {
            tvMine.setTextColor(getColor(R.color.colorPrimary));
            tvMine.setText("已提交");
            tvMineHint.setText("去修改 ＞");
        }

        checkBtnExit();
    }

    @OnClick({R.id.btn_back, R.id.ll_teacher, R.id.ll_mine, R.id.btn_exit})
    public void onClick(View view) {
        // The two rows read internshipExit, which stays null until the exit info reply succeeds.
        if (internshipExit == null && (view.getId() == R.id.ll_teacher || view.getId() == R.id.ll_mine)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_teacher:
                // Set so that the onResume after the evaluation screen reloads the exit info and
                // shows the new status.
                isNeedRefresh = true;
                InternshipExitEvaluateActivity.startActivity(activity, itemSchedule.getId(),
                        internshipExit.getTeacherEvaluationList());
                break;
            case R.id.ll_mine:
                isNeedRefresh = true;
                InternshipExitMineActivity.startActivity(this, itemSchedule.getId(),
                        internshipExit.getStudentLeaveEvaluate());
                break;
            case R.id.btn_exit:
                // This is reachable only while checkBtnExit has the button enabled; the reply
                // arrives through the getResp observer.
                internshipModel.exitDept(itemSchedule.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 17: photo taken, 18: image picked, 19: image cropped
            if (requestCode == ZYGetImg.GET_FROM_CAMERA) {
                // The camera wrote to the dialog's own URI, so that URI is cropped; a gallery pick
                // supplies its URI in the result intent instead.
                takePictureDialog.cropImage(takePictureDialog.getImageUri());
            } else if (requestCode == ZYGetImg.GET_FROM_GALLERY && data != null) {
                takePictureDialog.cropImage(data.getData());
            } else if (requestCode == ZYGetImg.CROP_PICTURE) {
                String path = takePictureDialog.getCropImagePath();
                // Only a non-empty crop path is uploaded; the upload observer dismisses the
                // progress shown here.
                if (!TextUtils.isEmpty(path)) {
                    showProgress();
                    internshipModel.updateImage(itemSchedule.getId(), path);
                }
            }
        }
    }

    private void addImagePath(ItemInternshipExitCase item) {
        // The item is inserted at size - 1 so it lands just before the trailing placeholder; on an
        // empty list -1 becomes 0. Once position reaches 8 the list holds nine cells, and the item
        // replaces the last one instead. For example, with eight images plus the placeholder,
        // position is 8, so the ninth image overwrites the placeholder and the grid stops growing.
        int position = quickAdapter.getData().size() - 1;
        if (position < 8) {
            if (position < 0) {
                position = 0;
            }
            quickAdapter.getData().add(position, item);
            quickAdapter.notifyItemInserted(position);
        } else {
            quickAdapter.getData().set(position, item);
            quickAdapter.notifyItemChanged(position);
        }
        checkBtnExit();
    }

    private void removeImagePath() {
        quickAdapter.getData().remove(deletePosition);
        quickAdapter.notifyItemRemoved(deletePosition);
        int position = quickAdapter.getData().size();
        // If the removed row came from a full grid with no placeholder, the last cell is now an
        // image, so a placeholder is appended. Otherwise the existing placeholder is kept.
        if (!quickAdapter.getData().get(position - 1).getReportUrl().equals("empty")) {
            quickAdapter.getData().add(position, new ItemInternshipExitCase(null, "empty"));
            quickAdapter.notifyItemInserted(position);
        }
        checkBtnExit();
    }

    private void checkBtnExit() {
        btnExit.setEnabled(true);
        // The size test comes first, so when only the placeholder is present the check
        // short-circuits before reading internshipExit. That field is still null when onResume
        // adds the placeholder.
        if (quickAdapter.getData().size() < 2
                || internshipExit.getTeacherEvaluationFlag() == 0
                || internshipExit.getStudentLeaveEvaluateFlag() == 0) {
            btnExit.setEnabled(false);
        }
    }

}

/*
 * Shows one asset passed in the launching intent, with its name, model, serial number, room, a
 * condition badge, a storage badge, a text panel and a list of skills. onCreate reads the asset
 * and calls setData2View. setData2View fills the header, passes the description to setContentView
 * and passes the skills to setSkillView. setContentView shows the text in full, and a one-shot
 * pre-draw listener collapses it to three lines once it is laid out. onClick switches the panel
 * between description and attention text, and tapping a skill's resource opens a video, audio or
 * PDF screen.
 */
package com.zentevo.hiwill.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Asset;
import com.zentevo.hiwill.bean.item.ItemAssetResource;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.util.GlideApp;

import java.io.Serializable;
import java.util.ArrayList;

public class AssetActivity extends HWActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_classroom)
    TextView tvClassroom;
    @BindView(R.id.tv_assets_status)
    TextView tvAssetsStatus;

    /**
     * Tab header for the description text. Its colour, bold style and the lineDesc underline mark
     * it as the selected tab.
     */
    @BindView(R.id.tv_desc_hint)
    TextView tvDesc;
    @BindView(R.id.line_desc)
    View lineDesc;
    /**
     * Tab header for the attention text, styled together with lineWarn in the same way.
     */
    @BindView(R.id.tv_warn_hint)
    TextView tvWarn;
    @BindView(R.id.line_warn)
    View lineWarn;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_content_expend)
    ImageView btnContentExpend;
    @BindView(R.id.ll_skill)
    LinearLayout llSkill;

    /**
     * Pixel dimensions used in setSkillView to size resource cells and the gaps between them.
     */
    @BindDimen(R.dimen.def_margin)
    int defMargin;
    @BindDimen(R.dimen.half_margin)
    int halfMargin;

    /**
     * Stays null when the intent carries no "asset" extra, which is why setData2View and the tab
     * clicks check it.
     */
    private Asset asset;

    /**
     * The asset travels as an extra under the key "asset", and onCreate reads it back with
     * getSerializableExtra and a cast, so it must be Serializable.
     */
    public static void startActivity(Context context, Asset asset) {
        Intent intent = new Intent(context, AssetActivity.class);
        intent.putExtra("asset", asset);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_asset;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the views keep their layout defaults, and tab clicks only restyle the
        // headers.
        Serializable serializable = getIntent().getSerializableExtra("asset");
        if (serializable != null) {
            asset = (Asset) serializable;
            setData2View();
        }
    }

    private void setData2View() {
        if(asset == null)
            return;
        tvName.setText(asset.getName());
        tvModel.setText(asset.getModel());
        tvNumber.setText(asset.getSerialNo());
        tvClassroom.setText(asset.getRoomName());
        tvAssetsStatus.setVisibility(View.VISIBLE);
        // Condition codes 1 to 4 each get a fixed label. Any other value hides the badge with
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (asset.getLiveStatus() == 1) {
            tvAssetsStatus.setText("良 好");
        } else if (asset.getLiveStatus() == 2) {
            tvAssetsStatus.setText("破 损");
        } else if (asset.getLiveStatus() == 3) {
            tvAssetsStatus.setText("待报废");
        } else if (asset.getLiveStatus() == 4) {
            tvAssetsStatus.setText("已报废");
        } else {
            tvAssetsStatus.setVisibility(View.INVISIBLE);
        }
        // Storage codes 1 to 4 set both a label and a background drawable, and any other code
        // hides the badge the same way.
        tvStatus.setVisibility(View.VISIBLE);
        if (asset.getStoreStatus() == 1) {
            tvStatus.setText("在 库");
            tvStatus.setBackgroundResource(R.drawable.bg_assets_status_in);
        } else if (asset.getStoreStatus() == 2) {
            tvStatus.setText("在 借");
            tvStatus.setBackgroundResource(R.drawable.bg_assets_status_out);
        } else if (asset.getStoreStatus() == 3) {
            tvStatus.setText("在 修");
            tvStatus.setBackgroundResource(R.drawable.bg_assets_status_scrap);
        } else if (asset.getStoreStatus() == 4) {
            tvStatus.setText("报 废");
            tvStatus.setBackgroundResource(R.drawable.bg_assets_status_repair);
        } else {
            tvStatus.setVisibility(View.INVISIBLE);
        }
        // This is the private String overload below, not the Activity method that sets the layout.
        setContentView(asset.getDescription());
        setSkillView(asset.getSkillList());
    }

    /**
     * Each tab click swaps the colour, weight and underline between the two headers, then reloads
     * tvContent through setContentView, which also re-runs the three-line collapse check.
     */
    @OnClick({R.id.btn_content_expend, R.id.btn_back, R.id.btn_desc, R.id.btn_warn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_desc:
                tvDesc.setTextColor(getColor(R.color.colorControlNormal));
                tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                lineDesc.setVisibility(View.VISIBLE);
                tvWarn.setTextColor(Color.parseColor("#666666"));
                tvWarn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lineWarn.setVisibility(View.GONE);
                if(asset != null)
                    setContentView(asset.getDescription());
                break;
            case R.id.btn_warn:
                tvDesc.setTextColor(Color.parseColor("#666666"));
                tvDesc.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lineDesc.setVisibility(View.GONE);
                tvWarn.setTextColor(getColor(R.color.colorControlNormal));
                tvWarn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                lineWarn.setVisibility(View.VISIBLE);
                if(asset != null)
                    setContentView(asset.getAttention());
                break;
            case R.id.btn_content_expend:
                // If the text reports more than three lines it is capped at three, otherwise the
                // cap is removed, and the arrow icon is swapped to match.
                if (tvContent.getLineCount() > 3) {
                    tvContent.setMaxLines(3);
                    btnContentExpend.setImageResource(R.mipmap.icon_arrows_down);
                } else {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    btnContentExpend.setImageResource(R.mipmap.icon_arrows_up);
                }
                break;
        }
    }

    // Collapses long content to three lines once laid out and shows the expand button
    private final ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Runs after tvContent is laid out with no line limit. Eight lines are cut to three
            // and the expand button is shown, while two lines are left alone and the button is
            // hidden.
            if (tvContent.getLineCount() > 3) {
                tvContent.setMaxLines(3);
                btnContentExpend.setVisibility(View.VISIBLE);
            } else {
                btnContentExpend.setVisibility(View.GONE);
            }
            // Removing itself limits the check to one pass per setContentView call. Returning
            // false cancels this draw, so the collapsed layout is what gets drawn next.
            tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
            return false;
        }
    };

    /**
     * Resetting to no line limit before setting the text lets the listener count the full lines
     * rather than a count capped by an earlier collapse.
     */
    private void setContentView(String content) {
        btnContentExpend.setImageResource(R.mipmap.icon_arrows_down);
        tvContent.setMaxLines(Integer.MAX_VALUE);

        tvContent.setText(content);
        ViewTreeObserver vto = tvContent.getViewTreeObserver();
        vto.addOnPreDrawListener(onPreDrawListener);
    }

    /**
     * Adds one row per skill to llSkill, each followed by a divider, including after the last row.
     * A null or empty list adds nothing.
     */
    private void setSkillView(ArrayList<ItemSkill> skills) {
        if(skills == null)
            return;
        // Each cell is half of the width left after two outer margins and one gap. For example, a
        // 1080 px screen with 32 px and 16 px margins gives (1080 - 64 - 16) / 2 = 500 px.
        int width = (getResources().getDisplayMetrics().widthPixels - defMargin * 2 - halfMargin) / 2;
        for (int i = 0; i < skills.size(); i++) {
            ItemSkill skill = skills.get(i);
            // Inflating with no parent drops the root's XML layout parameters, which is why each
            // resource cell below gets explicit GridLayout parameters.
            View skillV = getLayoutInflater().inflate(R.layout.item_skill_asset, null);
            // This local shadows the tvName field, so the asset's name in the header is not
            // touched.
            TextView tvName = skillV.findViewById(R.id.tv_name);
            tvName.setText(skill.getName());

            GridLayout gridLayout = skillV.findViewById(R.id.gl);
            ArrayList<ItemAssetResource> resources = skill.getResourceList();
            // The grid is made visible only when resources exist, otherwise it keeps its inflated
            // visibility.
            if (resources != null && resources.size() > 0) {
                gridLayout.setVisibility(View.VISIBLE);

                for (int j = 0; j < resources.size(); j++) {
                    View resourceV = getLayoutInflater().inflate(R.layout.item_asset_res, null);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.width = width;
                    params.height = GridLayout.LayoutParams.WRAP_CONTENT;
                    // The margins assume two cells per row. Indices 0, 1, 2 and 3 get no margin, a
                    // left gap, a top gap, and both gaps.
                    if ((j % 2) == 1)
                        params.leftMargin = halfMargin;
                    if (j > 1)
                        params.topMargin = halfMargin;
                    resourceV.setLayoutParams(params);

                    ItemAssetResource resource = resources.get(j);
                    CircleImageView civ = resourceV.findViewById(R.id.civ);
                    GlideApp.with(activity)
                            .load(resource.getCoverUrl())
                            .into(civ);
                    ImageView ivType = resourceV.findViewById(R.id.iv_type);

                    // Only the types video, audio and pdf get an icon. Any other type keeps the
                    // inflated icon and opens nothing when tapped.
                    if (resource.getResourceType().equals("video")) {
                        ivType.setImageResource(R.mipmap.icon_asset_video);
                    } else if (resource.getResourceType().equals("audio")) {
                        ivType.setImageResource(R.mipmap.icon_asset_radio);
                    } else if (resource.getResourceType().equals("pdf")) {
                        ivType.setImageResource(R.mipmap.icon_asset_pdf);
                    }

                    TextView tvName2 = resourceV.findViewById(R.id.tv_name);
                    // Holds the name to the cell width as well, so it stays inside its column.
                    ViewGroup.LayoutParams layoutParams = tvName2.getLayoutParams();
                    layoutParams.width = width;
                    tvName2.setLayoutParams(layoutParams);
                    tvName2.setText(resource.getName());

                    // Captures this loop's resource. Video opens by its id, while audio and PDF
                    // open by URL.
                    resourceV.setOnClickListener(v -> {
                        if (resource.getResourceType().equals("video")) {
                            VideoActivity.startActivity(activity, resource.getVideoId(), false);
                        } else if (resource.getResourceType().equals("audio")) {
                            AudioActivity.startActivity(activity, resource.getUrl());
                        } else if (resource.getResourceType().equals("pdf")) {
                            PDFActivity.startActivity(activity, resource.getUrl());
                        }
                    });

                    gridLayout.addView(resourceV);
                }
            }
            llSkill.addView(skillV);
            // A divider inflated from R.layout.line follows every skill row.
            llSkill.addView(getLayoutInflater().inflate(R.layout.line, null));
        }
    }
}

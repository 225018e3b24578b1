/*
 * Binds each course to a card in the item_auto_classic layout: the poster is fetched through Glide
 * at a size fixed once per adapter, and the course name and school name are set as text. The
 * adapter keeps the Context so it can start each Glide request.
 */
package com.zentevo.hiwill.ui.study.hiwill;

import android.content.Context;
import android.util.TypedValue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemAutoCourse;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

/**
 * Adapter for the horizontal row of classic course cards (poster, name, school).
 */
public class ClassicAdapter extends BaseQuickAdapter<ItemAutoCourse, BaseViewHolder> {

    private Context context;
    private int imageWidth;
    private int imageHeight;

    public ClassicAdapter(Context context) {
        super(R.layout.item_auto_classic);

        this.context = context;
        // The 140 x 80 dp box is turned into pixels once, and the fraction is cut off. At density
        // 2.0 the box is 280 x 160, which getOSSImageURL appends as w_280,h_160.
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, context.getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemAutoCourse item) {
        CircleImageView civ = helper.getView(R.id.civ);
        GlideApp.with(context).load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight)).into(civ);
        helper.setText(R.id.tv_course_name, item.getName());
        helper.setText(R.id.tv_school_name, item.getOrganName());
    }
}

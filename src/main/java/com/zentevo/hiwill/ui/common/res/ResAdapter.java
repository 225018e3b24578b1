/*
 * Grid adapter for course materials over R.layout.item_res, showing the material's name and an
 * icon picked from its resource type.
 */
package com.zentevo.hiwill.ui.common.res;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCourseRes;

/**
 * Grid cells of course materials: an icon for the file type and the material's name.
 */
public class ResAdapter extends BaseQuickAdapter<ItemCourseRes, BaseViewHolder> {

    public ResAdapter() {
        super(R.layout.item_res);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCourseRes item) {
        helper.setText(R.id.tv_name, item.getName())
                .setImageResource(R.id.iv, icon(item.getResourceType()));
    }

    private static int icon(String type) {
        // String.valueOf turns a null type into the text null, so it falls to default instead of
        // throwing in the switch.
        switch (String.valueOf(type)) {
            case "video":
                return R.mipmap.icon_course_detail_list_video;
            case "audio":
                return R.mipmap.icon_course_detail_list_audio;
            case "pdf":
                return R.mipmap.icon_course_detail_list_pdf;
            case "img":
                return R.mipmap.icon_course_detail_list_image;
            default:
                // Any other type, including null, shows the reading icon.
                return R.mipmap.icon_course_detail_list_read;
        }
    }
}

/*
 * Supplies the introduction pages to the ViewPager: one inflated item per image resource, each
 * with a full image and an indicator image. The pager calls instantiateItem and destroyItem as
 * pages come and go. The returned View doubles as the page key that isViewFromObject compares
 * against.
 */
package com.zentevo.hiwill.ui.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.zentevo.hiwill.R;

public class LoadingAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    /**
     * The page count comes from this array's length, so adding an image adds a page.
     */
    private int[] img_ids = new int[]{R.mipmap.img_loadingpage_01, R.mipmap.img_loadingpage_02, R.mipmap.img_loadingpage_03};
    /**
     * Has one entry fewer than the images, so the last page gets no indicator.
     */
    private int[] point_ids = new int[]{R.mipmap.point_01, R.mipmap.point_02};

    public LoadingAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return img_ids.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Holds because instantiateItem returns the inflated view itself as the key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with a null parent, then attached by hand with addView below.
        View view = layoutInflater.inflate(R.layout.item_loading, null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivPoint = view.findViewById(R.id.iv_point);
        ivImg.setImageResource(img_ids[position]);
        // Example: position 2 is past the two indicators, so the indicator image is cleared with
        // resource 0.
        if (point_ids.length > position) {
            ivPoint.setImageResource(point_ids[position]);
        } else {
            ivPoint.setImageResource(0);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

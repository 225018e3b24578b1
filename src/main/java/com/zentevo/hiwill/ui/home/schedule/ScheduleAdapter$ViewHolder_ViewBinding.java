/*
 * Connects each view field of ScheduleAdapter.ViewHolder to its view in a row layout and later
 * clears them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding and calls the constructor, which looks up every id under source.
 * Utils.findRequiredViewAsType fails when an id is missing or has the wrong view type, and the
 * field name string only appears in that error. unbind sets every field back to null and drops the
 * holder reference.
 */
package com.zentevo.hiwill.ui.home.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as cleared.
   */
  private ScheduleAdapter.ViewHolder target;

  public ScheduleAdapter$ViewHolder_ViewBinding(ScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ids must exist in item_schedule_level with these view types, otherwise binding a row
    // fails at creation time.
    target.tvRangeLeft = Utils.findRequiredViewAsType(source, R.id.tv_range_left, "field 'tvRangeLeft'", TextView.class);
    target.tvOfficeLeft = Utils.findRequiredViewAsType(source, R.id.tv_office_left, "field 'tvOfficeLeft'", TextView.class);
    target.point0 = Utils.findRequiredViewAsType(source, R.id.point_0, "field 'point0'", ImageView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point_1, "field 'point1'", ImageView.class);
    target.pointVertical0 = Utils.findRequiredViewAsType(source, R.id.point_vertical_0, "field 'pointVertical0'", ImageView.class);
    target.pointVertical1 = Utils.findRequiredViewAsType(source, R.id.point_vertical_1, "field 'pointVertical1'", ImageView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point_2, "field 'point2'", ImageView.class);
    target.pointVertical3 = Utils.findRequiredViewAsType(source, R.id.point_vertical_3, "field 'pointVertical3'", ImageView.class);
    target.pointVertical4 = Utils.findRequiredViewAsType(source, R.id.point_vertical_4, "field 'pointVertical4'", ImageView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point_3, "field 'point3'", ImageView.class);
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point_4, "field 'point4'", ImageView.class);
    target.tvOfficeRight = Utils.findRequiredViewAsType(source, R.id.tv_office_right, "field 'tvOfficeRight'", TextView.class);
    target.tvRangeRight = Utils.findRequiredViewAsType(source, R.id.tv_range_right, "field 'tvRangeRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRangeLeft = null;
    target.tvOfficeLeft = null;
    target.point0 = null;
    target.point1 = null;
    target.pointVertical0 = null;
    target.pointVertical1 = null;
    target.point2 = null;
    target.pointVertical3 = null;
    target.pointVertical4 = null;
    target.point3 = null;
    target.point4 = null;
    target.tvOfficeRight = null;
    target.tvRangeRight = null;
  }
}

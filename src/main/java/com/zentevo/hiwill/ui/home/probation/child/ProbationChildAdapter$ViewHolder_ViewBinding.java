/*
 * Binds each view field of the adapter's ViewHolder to its child in an item layout, and clears
 * those fields again. The constructor looks up every listed id under the given source view and
 * assigns the result to the matching field, so all fields are filled as soon as the object exists.
 * unbind sets the same fields back to null and drops the held holder. Each instance can be unbound
 * once; a second call throws.
 */
package com.zentevo.hiwill.ui.home.probation.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ProbationChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ProbationChildAdapter.ViewHolder target;

  /**
   * The source view must contain every id listed below. A missing id, or a view whose class does
   * not match the requested type, makes the ButterKnife lookup throw, and the quoted field
   * description is used in that error message.
   */
  public ProbationChildAdapter$ViewHolder_ViewBinding(ProbationChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup both finds the view and casts it to the given class, so the layout's
    // widget types must match the field types declared in ViewHolder.
    target.tvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'tvTimeLeft'", TextView.class);
    target.tvTeacherLeft = Utils.findRequiredViewAsType(source, R.id.tv_teacher_left, "field 'tvTeacherLeft'", TextView.class);
    // The chapter divider lines are declared as plain View, so they use the untyped lookup and
    // need no cast.
    target.lineChapterLeftTop = Utils.findRequiredView(source, R.id.line_chapter_left_top, "field 'lineChapterLeftTop'");
    target.tvChapterLeft = Utils.findRequiredViewAsType(source, R.id.tv_chapter_left, "field 'tvChapterLeft'", TextView.class);
    target.lineChapterLeftBottom = Utils.findRequiredView(source, R.id.line_chapter_left_bottom, "field 'lineChapterLeftBottom'");
    target.tvSubjectLeft = Utils.findRequiredViewAsType(source, R.id.tv_subject_left, "field 'tvSubjectLeft'", TextView.class);
    // Three dots for the left-hand card; the adapter sets their images per row.
    target.pointLeft0 = Utils.findRequiredViewAsType(source, R.id.point_left_0, "field 'pointLeft0'", ImageView.class);
    target.pointLeft1 = Utils.findRequiredViewAsType(source, R.id.point_left_1, "field 'pointLeft1'", ImageView.class);
    target.pointLeft2 = Utils.findRequiredViewAsType(source, R.id.point_left_2, "field 'pointLeft2'", ImageView.class);
    // Ten dots form the centre column; the adapter toggles 0–1 and 3–9 for the first and last rows
    // and recolours 2 on every row.
    target.pointVertical0 = Utils.findRequiredViewAsType(source, R.id.point_vertical_0, "field 'pointVertical0'", ImageView.class);
    target.pointVertical1 = Utils.findRequiredViewAsType(source, R.id.point_vertical_1, "field 'pointVertical1'", ImageView.class);
    target.pointVertical2 = Utils.findRequiredViewAsType(source, R.id.point_vertical_2, "field 'pointVertical2'", ImageView.class);
    target.pointVertical3 = Utils.findRequiredViewAsType(source, R.id.point_vertical_3, "field 'pointVertical3'", ImageView.class);
    target.pointVertical4 = Utils.findRequiredViewAsType(source, R.id.point_vertical_4, "field 'pointVertical4'", ImageView.class);
    target.pointVertical5 = Utils.findRequiredViewAsType(source, R.id.point_vertical_5, "field 'pointVertical5'", ImageView.class);
    target.pointVertical6 = Utils.findRequiredViewAsType(source, R.id.point_vertical_6, "field 'pointVertical6'", ImageView.class);
    target.pointVertical7 = Utils.findRequiredViewAsType(source, R.id.point_vertical_7, "field 'pointVertical7'", ImageView.class);
    target.pointVertical8 = Utils.findRequiredViewAsType(source, R.id.point_vertical_8, "field 'pointVertical8'", ImageView.class);
    target.pointVertical9 = Utils.findRequiredViewAsType(source, R.id.point_vertical_9, "field 'pointVertical9'", ImageView.class);
    // Three dots for the right-hand card, filled in the reverse order of the left set.
    target.pointRight0 = Utils.findRequiredViewAsType(source, R.id.point_right_0, "field 'pointRight0'", ImageView.class);
    target.pointRight1 = Utils.findRequiredViewAsType(source, R.id.point_right_1, "field 'pointRight1'", ImageView.class);
    target.pointRight2 = Utils.findRequiredViewAsType(source, R.id.point_right_2, "field 'pointRight2'", ImageView.class);
    target.tvTimeRight = Utils.findRequiredViewAsType(source, R.id.tv_time_right, "field 'tvTimeRight'", TextView.class);
    target.tvTeacherRight = Utils.findRequiredViewAsType(source, R.id.tv_teacher_right, "field 'tvTeacherRight'", TextView.class);
    target.lineChapterRightTop = Utils.findRequiredView(source, R.id.line_chapter_right_top, "field 'lineChapterRightTop'");
    target.tvChapterRight = Utils.findRequiredViewAsType(source, R.id.tv_chapter_right, "field 'tvChapterRight'", TextView.class);
    target.lineChapterRightBottom = Utils.findRequiredView(source, R.id.line_chapter_right_bottom, "field 'lineChapterRightBottom'");
    target.tvSubjectRight = Utils.findRequiredViewAsType(source, R.id.tv_subject_right, "field 'tvSubjectRight'", TextView.class);
    // These containers and the status icons are switched between VISIBLE and GONE to pick which
    // side of the row is shown.
    target.llPointLeft = Utils.findRequiredViewAsType(source, R.id.ll_point_left, "field 'llPointLeft'", LinearLayout.class);
    target.llPointRight = Utils.findRequiredViewAsType(source, R.id.ll_point_right, "field 'llPointRight'", LinearLayout.class);
    target.llTeacherLeft = Utils.findRequiredViewAsType(source, R.id.ll_teacher_left, "field 'llTeacherLeft'", LinearLayout.class);
    target.llTeacherRight = Utils.findRequiredViewAsType(source, R.id.ll_teacher_right, "field 'llTeacherRight'", LinearLayout.class);
    target.ivStatusLeft = Utils.findRequiredViewAsType(source, R.id.iv_status_left, "field 'ivStatusLeft'", ImageView.class);
    target.ivStatusRight = Utils.findRequiredViewAsType(source, R.id.iv_status_right, "field 'ivStatusRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder is read into a local before the field is cleared, so the check and the nulling
    // below both use the same reference.
    ProbationChildAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means this object no longer retains the holder, even if a later
    // step fails.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder stops referencing the
    // item's views; a field added to the constructor must also be added to this list.
    target.tvTimeLeft = null;
    target.tvTeacherLeft = null;
    target.lineChapterLeftTop = null;
    target.tvChapterLeft = null;
    target.lineChapterLeftBottom = null;
    target.tvSubjectLeft = null;
    target.pointLeft0 = null;
    target.pointLeft1 = null;
    target.pointLeft2 = null;
    target.pointVertical0 = null;
    target.pointVertical1 = null;
    target.pointVertical2 = null;
    target.pointVertical3 = null;
    target.pointVertical4 = null;
    target.pointVertical5 = null;
    target.pointVertical6 = null;
    target.pointVertical7 = null;
    target.pointVertical8 = null;
    target.pointVertical9 = null;
    target.pointRight0 = null;
    target.pointRight1 = null;
    target.pointRight2 = null;
    target.tvTimeRight = null;
    target.tvTeacherRight = null;
    target.lineChapterRightTop = null;
    target.tvChapterRight = null;
    target.lineChapterRightBottom = null;
    target.tvSubjectRight = null;
    target.llPointLeft = null;
    target.llPointRight = null;
    target.llTeacherLeft = null;
    target.llTeacherRight = null;
    target.ivStatusLeft = null;
    target.ivStatusRight = null;
  }
}

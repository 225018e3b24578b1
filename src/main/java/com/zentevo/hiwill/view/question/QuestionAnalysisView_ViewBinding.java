/*
 * Connects the @BindView fields of QuestionAnalysisView to the views found by id under a source
 * view, and clears them again on unbind. It assigns the fields directly, which works because they
 * are package-private and this class is in the same package. Binding is one-shot: unbind can run
 * only once per instance.
 */
package com.zentevo.hiwill.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class QuestionAnalysisView_ViewBinding implements Unbinder {
  private QuestionAnalysisView target;

  public QuestionAnalysisView_ViewBinding(QuestionAnalysisView target) {
    // Uses the view itself as the root to search.
    this(target, target);
  }

  public QuestionAnalysisView_ViewBinding(QuestionAnalysisView target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view found has another type.
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvExamPoint = Utils.findRequiredViewAsType(source, R.id.tv_exam_point, "field 'tvExamPoint'", TextView.class);
    target.tvExamAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_exam_analysis, "field 'tvExamAnalysis'", TextView.class);
    target.tvExamErrorRate = Utils.findRequiredViewAsType(source, R.id.tv_exam_error_rate, "field 'tvExamErrorRate'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llExamPoint = Utils.findRequiredViewAsType(source, R.id.ll_exam_point, "field 'llExamPoint'", LinearLayout.class);
    target.llExamAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_exam_analysis, "field 'llExamAnalysis'", LinearLayout.class);
    target.llExamErrorRate = Utils.findRequiredViewAsType(source, R.id.ll_exam_error_rate, "field 'llExamErrorRate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAnalysisView target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the view drop its references to the child views.
    target.tvCorrectAnswer = null;
    target.tvExamPoint = null;
    target.tvExamAnalysis = null;
    target.tvExamErrorRate = null;
    target.line = null;
    target.llExamPoint = null;
    target.llExamAnalysis = null;
    target.llExamErrorRate = null;
  }
}

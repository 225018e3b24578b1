/*
 * Connects a QuestionView to its layout by looking up its seven views by id into the target's
 * fields; unbind sets them back to null. A missing id, or a view of another type, makes the lookup
 * throw.
 */
package com.zentevo.hiwill.view.question;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class QuestionView_ViewBinding implements Unbinder {
    private QuestionView target;

    public QuestionView_ViewBinding(QuestionView target) {
        // The target view serves as its own search root.
        this(target, target);
    }

    public QuestionView_ViewBinding(QuestionView target, View source) {
        this.target = target;
        
        target.tvStemName = Utils.findRequiredViewAsType(source, R.id.tv_stem_name, "field 'tvStemName'", TextView.class);
        target.llStem = Utils.findRequiredViewAsType(source, R.id.ll_stem, "field 'llStem'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.llHelperParent = Utils.findRequiredViewAsType(source, R.id.ll_helper_parent, "field 'llHelperParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuestionView target = this.target;
        // Unbinding twice throws IllegalStateException, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fields used by setData2View and the answer methods are null.
        target.tvStemName = null;
        target.llStem = null;
        target.tvName = null;
        target.llName = null;
        target.llOptions = null;
        target.llQuestion = null;
        target.llHelperParent = null;
    }
}

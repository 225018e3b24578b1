/*
 * Fills a StudyFragment's gl grid and def_margin pixel size from its inflated view;
 * findRequiredViewAsType fails at once if the grid id is missing. unbind clears the target and gl
 * but leaves defMargin, and a second call throws IllegalStateException.
 */
package com.zentevo.hiwill.ui.study;

import android.content.res.Resources;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class StudyFragment_ViewBinding implements Unbinder {
	private StudyFragment target;

	@UiThread
	public StudyFragment_ViewBinding(StudyFragment target, View source) {
		this.target = target;

		target.gl = Utils.findRequiredViewAsType(source, R.id.gl, "field 'gl'", GridLayout.class);

		Resources res = source.getContext().getResources();
		target.defMargin = res.getDimensionPixelSize(R.dimen.def_margin);
	}

	@Override
	@CallSuper
	public void unbind() {
		StudyFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gl = null;
	}
}

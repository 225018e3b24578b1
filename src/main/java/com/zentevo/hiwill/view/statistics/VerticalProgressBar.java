package com.zentevo.hiwill.view.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentevo.hiwill.R;

/**
 * One bar of a learning chart: a bar filled from the bottom (full when selected), its axis label
 * below and an optional guide line.
 */
public class VerticalProgressBar extends RelativeLayout {

    private final ProgressBar pb;
    private final TextView tvYaxis;
    private final View line;

    public VerticalProgressBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_vertical_progress_bar, this);
        pb = findViewById(R.id.pb);
        tvYaxis = findViewById(R.id.tv_yaxis);
        line = findViewById(R.id.line);
    }

    public ProgressBar getProgressBar() {
        return pb;
    }

    public void setProgress(int progress) {
        pb.setProgress(progress);
    }

    public void setYaxis(String yaxis) {
        tvYaxis.setText(yaxis);
    }

    public void showLine(boolean show) {
        line.setVisibility(show ? VISIBLE : GONE);
    }
}

/*
 * Relays download task events to a DownloadExternalAppDialog. setListener must hand over the
 * dialog before any event arrives, and each callback then calls the matching dialog method.
 */
package com.zentevo.hiwill.widget;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadExternalAppDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadExternalAppDialog obj;

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.obj.onTaskComplete(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.obj.onTaskRunning(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // Only the task is forwarded, because the dialog's handler takes no exception.
        this.obj.onTaskFail(task);
    }

    @Override
    public void setListener(Object obj) {
        this.obj = (DownloadExternalAppDialog)obj;
    }
}

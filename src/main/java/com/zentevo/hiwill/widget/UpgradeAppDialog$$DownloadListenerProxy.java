/*
 * Forwards Aria callbacks for normal download tasks to the UpgradeAppDialog passed to setListener,
 * mapping completion, progress and failure onto the dialog's matching methods.
 */
package com.zentevo.hiwill.widget;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class UpgradeAppDialog$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private UpgradeAppDialog obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped here; the dialog's failure handler only takes the task.
    obj.OnTaskFail(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (UpgradeAppDialog) obj;
  }
}

/*
 * Forwards Aria download task events to the HWDownloadManager passed to setListener, calling the
 * same-named manager method for each event, so setListener has to run before any event arrives.
 */
package com.zentevo.hiwill.util.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class HWDownloadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private HWDownloadManager obj;

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // Only the task is passed on, so the manager reports an Aria failure with code 0 and no
    // message.
    obj.onTaskFail(task);
  }

  @Override
  public void setListener(Object listener) {
    this.obj = (HWDownloadManager) listener;
  }
}

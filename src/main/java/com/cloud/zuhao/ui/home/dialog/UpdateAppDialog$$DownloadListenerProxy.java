/*
 * Forwards each Aria download-task event for a DownloadTask to the matching package-private method
 * of an UpdateAppDialog, so the dialog's progress bar and buttons follow the download. The target
 * is bound by setListener and must be set before any event arrives.
 */
package com.cloud.zuhao.ui.home.dialog;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * Aria 下载回调代理，把任务事件转发给 UpdateAppDialog
 */
public final class UpdateAppDialog$$DownloadListenerProxy extends AptNormalTaskListener<com.arialyy.aria.core.task.DownloadTask> {
  private UpdateAppDialog target;

  @Override
  public void onTaskCancel(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskCancel(task);
  }

  @Override
  public void onTaskStop(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskStop(task);
  }

  @Override
  public void onTaskStart(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskStart(task);
  }

  @Override
  public void onTaskResume(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskResume(task);
  }

  @Override
  public void onTaskFail(com.arialyy.aria.core.task.DownloadTask task, Exception e) {
    // The exception is dropped; the dialog is only told that the task failed.
    target.taskFail(task);
  }

  @Override
  public void onTaskRunning(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskRunning(task);
  }

  @Override
  public void onPre(com.arialyy.aria.core.task.DownloadTask task) {
    target.onPre(task);
  }

  @Override
  public void onTaskComplete(com.arialyy.aria.core.task.DownloadTask task) {
    target.taskComplete(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast requires the registered object to be an UpdateAppDialog.
    target = (UpdateAppDialog) obj;
  }
}

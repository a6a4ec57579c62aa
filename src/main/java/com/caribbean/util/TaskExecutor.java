/*
 * Runs tasks on one shared thread pool and sets each worker thread's priority before the task
 * starts.
 */
package com.caribbean.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

  /**
   * A cached pool reuses idle threads and makes a new one whenever all are busy, so the number of
   * concurrent tasks has no bound.
   */
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

  /** Runs the task on a background thread of the given priority. */
  public static void execute(final Runnable task, final Priority priority) {
    EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        // Set on every run because pooled threads are reused and keep the priority the last task
        // gave them.
        Thread.currentThread().setPriority(priority.threadPriority);
        task.run();
      }
    });
  }
}

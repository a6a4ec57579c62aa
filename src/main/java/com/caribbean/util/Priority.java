/*
 * Thread priorities that TaskExecutor gives its worker threads; NORMAL is Thread.NORM_PRIORITY.
 */
package com.caribbean.util;

public enum Priority {
  NORMAL(Thread.NORM_PRIORITY);

  final int threadPriority;

  Priority(int threadPriority) {
    this.threadPriority = threadPriority;
  }
}

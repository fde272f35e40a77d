/*
 * Sets a job builder's important-while-foreground flag and returns the builder so calls can keep
 * chaining.
 */
package app.jobs;

import android.app.job.JobInfo;

public abstract class JobInfoHelper
{
  public static JobInfo.Builder markImportantWhileForeground(JobInfo.Builder builder)
  {
    return builder.setImportantWhileForeground(true);
  }
}

/*
 * Filters file names by one of two Crashlytics persistence checks, chosen per instance by the mode
 * passed in.
 */
package app.crashreport;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter
{
  // selects which persistence filter is applied
  public final int mode;

  public CrashFileFilter(int mode)
  {
    this.mode = mode;
  }

  @Override
  public final boolean accept(File file, String string)
  {
    // Mode 0 picks the first check; every other value, such as 1 or -3, gets the second.
    switch (mode)
    {
      case 0:
        return CrashlyticsReportPersistence.a(file, string);
      default:
        return CrashlyticsReportPersistence.b(file, string);
    }
  }
}

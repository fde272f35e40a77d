/*
 * Runs a batch of collectors against one shared report and signals when the batch has settled.
 * doInBackground wraps each collector in a CollectorRunnable, submits it to the inherited
 * executor, and waits on a CountDownLatch sized to the batch. Each runnable counts the latch down
 * whether its collector returns or throws. onPostExecute then fires the completion callback.
 */
package com.obridex.accountprotection.collection.base;

import android.content.Context;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.collection.async.BackgroundTask;
import com.obridex.accountprotection.collection.base.BaseCollector.JsonBuilder2;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CollectionTask extends BackgroundTask<Collector2, Boolean> {
    private static final String TAG = "com.obridex.accountprotection.collection.b.b";
    private CompletionCallback callback;
    private Context context;
    private JsonBuilder2 report;

    public interface CompletionCallback {
        void onComplete();
    }

    public CollectionTask(final Context context, CompletionCallback callback, JsonBuilder2 report) {
        this.context = context;
        this.callback = callback;
        this.report = report;
    }



    @Override
    public final Boolean doInBackground(Collector2[] collectors) {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE,
                "Starting task with " + collectors.length + " collectors");
        // One count per collector; with zero collectors the latch starts at 0 and the wait below
        // returns at once.
        final CountDownLatch latch = new CountDownLatch(collectors.length);
        for (Collector2 collector2 : collectors) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE,"Executing collector " + collector2.toString());
            // A rejected submission ends the task with false at once, without waiting for
            // runnables that were already submitted.
            if (!executor.submit(new CollectorRunnable(context, latch, collector2, report))) {
                return false;
            }
        }
        try {
            int timeout = 6;
            // The wait is capped at 6 seconds and its boolean result is not used; success instead
            // means the executor has no active tasks after the wait.
            latch.await(timeout, TimeUnit.SECONDS);
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE,"All collectors completed");
            return !executor.hasActiveTasks();
        } catch (InterruptedException e) {
            TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE,"Thread was interrupted!", e);
        }
        return false;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // The callback runs for every result, so a caller cannot tell a timeout or rejection from
        // success here.
        callback.onComplete();
    }

    // little runnable so we can count down the latch
    public static class CollectorRunnable implements Runnable {
        private CountDownLatch latch;
        private Collector2 collector2;
        private JsonBuilder2 report;
        private Context context;

        public CollectorRunnable(Context context, CountDownLatch latch, Collector2 collector2, JsonBuilder2 report) {
            this.context = context;
            this.latch = latch;
            this.collector2 = collector2;
            this.report = report;
        }

        private void finishCollector() {
            latch.countDown();
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE,"Collector " + collector2 + " complete, " + latch.getCount() + " remain.");
        }

        @Override
        public void run() {
            // A false return, a true return and a logged throw each reach a finishCollector call,
            // so every collector releases its count on the latch.
            try {
                if (!collector2.collect(report, new Collector2.ResultCallback() {
                    @Override
                    public void onResult(JsonBuilder2 result) {
                        // results delivered through the callback are not used
                    }
                })) {
                    // A false result still releases its count on the latch.
                    finishCollector();
                    return;
                }
            } catch (Throwable e) {
                try {
                    TSLog.e(context, TSModuleInfoRiskIDImp.INSTANCE,"Failed to execute collector " + collector2.getName2(), e);
                } catch (Throwable logError) {
                    // Counts down before rethrowing a failure raised by logging, so the waiting
                    // task is not held for its full timeout.
                    finishCollector();
                    throw logError;
                }
            }
            finishCollector();
        }
    }


}

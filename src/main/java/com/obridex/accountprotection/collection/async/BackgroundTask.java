/*
 * Runs a subclass's doInBackground on a thread of the shared executor's pool and delivers the
 * result to onPostExecute on the main thread through a handler bound to the main looper. Each
 * instance runs at most once: execute proceeds only from Idle and moves to Busy, and the posted
 * callback sets Done. cancel sets Stopped, which skips onPostExecute but does not interrupt work
 * already running.
 */
package com.obridex.accountprotection.collection.async;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

public abstract class BackgroundTask<Params, Result> {
    public static final TaskExecutor executor = new TaskExecutor();
    /**
     * Bound to the main looper, so posted result callbacks run on the UI thread whatever thread
     * runs the background work.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum TaskState {
        Idle,
        Busy,
        Done,
        Stopped
    }

    private TaskState state = TaskState.Idle;

    abstract public Result doInBackground(Params... p);

    public void onPostExecute(Result r) {
    }

    @MainThread
    public final synchronized void execute(Params... parameters) {

        // A second execute, or one after cancel or completion, returns silently, because nothing
        // resets the state to Idle.
        if (state != TaskState.Idle) {
            return;
        }

        state = TaskState.Busy;
        // The boolean from submit is not checked; if the shared executor has been shut down, the
        // task stays Busy and later execute calls do nothing.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Result result = doInBackground(parameters);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread when the result arrives, so a cancel made at
                        // any point before this skips the callback; the state is then overwritten
                        // with Done either way.
                        if (state != TaskState.Stopped) {
                            onPostExecute(result);
                        }
                        state = TaskState.Done;
                    }
                });
            }
        });

    }

    @MainThread
    public synchronized void cancel() {
        // Only this task is stopped: the executor is static and shared, so it stays up for the
        // tasks that follow.
        state = TaskState.Stopped;
    }
}

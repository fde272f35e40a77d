/*
 * Runnable with two modes, fixed by which constructor built it. The Intent constructor sets k0 to
 * 0, and run passes the intent, receiver, name, context and pending result to TracingReceiver.a.
 * The WorkManagerImpl constructor sets k0 to 1, and run passes the manager, name, operation,
 * callback and request to WorkerUpdater.a. The Object fields are shared by both modes and cast
 * back in run, so what each field holds depends on k0.
 */
package androidx.tracing.perfetto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Runnable {
    public final int k0;
    public final Object m0;
    public final Object n0;
    public final String l0;
    public final Object o0;
    public final Object p0;

    public a_2(Intent intent, TracingReceiver tracingReceiver, String name, Context context, BroadcastReceiver.PendingResult pendingResult) {
        // A k0 of 0 selects the TracingReceiver branch in run.
        this.k0 = 0;
        this.m0 = intent;
        this.n0 = tracingReceiver;
        this.l0 = name;
        this.o0 = context;
        this.p0 = pendingResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.k0;
        String name = this.l0;
        Object contextOrCallback = this.o0;
        Object receiverOrOperation = this.n0;
        Object resultOrRequest = this.p0;
        Object intentOrManager = this.m0;
        // Each cast matches the slot its constructor filled; for example, m0 holds the Intent in
        // mode 0 and the WorkManagerImpl in mode 1.
        switch (i) {
            case 0:
                Context context = (Context) contextOrCallback;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) resultOrRequest;
                TracingReceiver.a((Intent) intentOrManager, (TracingReceiver) receiverOrOperation, name, context, pendingResult);
                return;
            default:
                Function0 function0 = (Function0) contextOrCallback;
                WorkRequest workRequest = (WorkRequest) resultOrRequest;
                WorkerUpdater.a((WorkManagerImpl) intentOrManager, name, (OperationImpl) receiverOrOperation, function0, workRequest);
                return;
        }
    }

    public a_2(WorkManagerImpl workManagerImpl, String name, OperationImpl operationImpl, Function0 function0, WorkRequest workRequest) {
        // Any nonzero k0 takes the WorkerUpdater branch, and 1 is the only nonzero value either
        // constructor sets.
        this.k0 = 1;
        this.m0 = workManagerImpl;
        this.l0 = name;
        this.n0 = operationImpl;
        this.o0 = function0;
        this.p0 = workRequest;
    }
}

/*
 * Adapts three stored objects to many callback interfaces. Each callback calls a static helper
 * with this$adapter first, then obj0 and obj1, and any callback argument last. The interface
 * through which the caller uses the instance decides which method runs, and that method casts the
 * stored objects to the types its helper needs. Only get, getAsBoolean, run and then read
 * switching_field.
 */
package app.tasks;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.function.FailableBiFunction;
import org.apache.commons.lang3.function.FailableBiPredicate;
import org.apache.commons.lang3.function.FailableBooleanSupplier;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

/**
 * Both supplier interfaces declare the same no-argument method, so one get() serves the pair; the
 * same holds for run(). switching_field then chooses whose helper is called.
 */
public final class TaskCallbackAdapter implements OnSuccessListener, FailableBooleanSupplier, FailableRunnable, FailableSupplier, CancellationSignal.OnCancelListener, Continuation, OnCompleteListener, Functions.FailableRunnable, Functions.FailableSupplier, NodeVisitor, SynchronizationGuard.CriticalSection {
    public final Object obj0;
    public final Object obj1;
    public final int switching_field;
    /**
     * First argument of every helper call; its required type depends on which callback fires.
     */
    public final Object this$adapter;

    public TaskCallbackAdapter(Object obj, Object obj2, int i, Object obj3) {
        this.switching_field = i;
        this.this$adapter = obj;
        this.obj0 = obj2;
        this.obj1 = obj3;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // Ignores switching_field. Casts obj0 and obj1 to TransportContext and EventInternal and
        // returns what DefaultScheduler.a returns as the critical section's result.
        TransportContext transportContext = (TransportContext) this.obj0;
        EventInternal eventInternal = (EventInternal) this.obj1;
        return DefaultScheduler.a((DefaultScheduler) this.this$adapter, transportContext, eventInternal);
    }

    @Override // org.apache.commons.lang3.function.FailableSupplier
    public Object get() {
        // Value 3 calls Failable.q with a FailableBiFunction. Any other value, such as 0 or 4,
        // calls Functions.o with a Functions.FailableBiFunction.
        switch (this.switching_field) {
            case 3:
                Object obj = this.obj0;
                Object obj2 = this.obj1;
                return Failable.q((FailableBiFunction) this.this$adapter, obj, obj2);
            default:
                Object obj3 = this.obj0;
                Object obj4 = this.obj1;
                return Functions.o((Functions.FailableBiFunction) this.this$adapter, obj3, obj4);
        }
    }

    @Override // org.apache.commons.lang3.function.FailableBooleanSupplier
    public boolean getAsBoolean() {
        // Same split as get() but keyed on 1, so an instance built with 3 for get() takes the
        // Functions.d path here.
        switch (this.switching_field) {
            case 1:
                Object obj = this.obj0;
                Object obj2 = this.obj1;
                return Failable.j((FailableBiPredicate) this.this$adapter, obj, obj2);
            default:
                Object obj3 = this.obj0;
                Object obj4 = this.obj1;
                return Functions.d((Functions.FailableBiPredicate) this.this$adapter, obj3, obj4);
        }
    }

    @Override // org.jsoup.select.NodeVisitor
    public void head(Node node, int i) {
        // Assumes the instance was built with an Evaluator, an Element and an Elements; the
        // traversal's node and depth are passed on unchanged.
        Element element = (Element) this.obj0;
        Elements elements = (Elements) this.obj1;
        Collector.a((Evaluator) this.this$adapter, element, elements, node, i);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        Transition transition = (Transition) this.obj0;
        Runnable runnable = (Runnable) this.obj1;
        FragmentTransitionSupport.d((Runnable) this.this$adapter, transition, runnable);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // this$adapter is cast to List and then to ArrayList, so at runtime it must be an
        // ArrayList, not just any List.
        SpringViewModel.e((ArrayList) (List) this.this$adapter, (SpringViewModel) this.obj0, (FirebaseRemoteConfig) this.obj1, task);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // The task's result arrives as obj and is cast to ConfigContainer; the stored task in obj0
        // is passed alongside it.
        RolloutsStateSubscriber rolloutsStateSubscriber = (RolloutsStateSubscriber) this.obj1;
        ConfigContainer configContainer = (ConfigContainer) obj;
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.this$adapter, (Task) this.obj0, rolloutsStateSubscriber, configContainer);
    }

    @Override // org.apache.commons.lang3.function.FailableRunnable
    public void run() {
        // Value 2 calls Failable.g; every other value calls Functions.f with a
        // Functions.FailableBiConsumer.
        switch (this.switching_field) {
            case 2:
                Object obj = this.obj0;
                Object obj2 = this.obj1;
                Failable.g((FailableBiConsumer) this.this$adapter, obj, obj2);
                break;
            default:
                Object obj3 = this.obj0;
                Object obj4 = this.obj1;
                Functions.f((Functions.FailableBiConsumer) this.this$adapter, obj3, obj4);
                break;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Value 5 forwards to FirebaseRemoteConfig.h and every other value to
        // ConfigRealtimeHttpClient.b. Both get the stored tasks plus the task this continuation
        // follows, and the helper's return becomes the continuation's result.
        switch (this.switching_field) {
            case 5:
                Task task2 = (Task) this.obj0;
                Task task3 = (Task) this.obj1;
                return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.this$adapter, task2, task3, task);
            default:
                Task task4 = (Task) this.obj0;
                Task task5 = (Task) this.obj1;
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.this$adapter, task4, task5, task);
        }
    }
}

/*
 * Runs one of twenty-three actions chosen by type. Each action is a single step that either casts
 * adaptee and passes it to a static helper or calls an instance method on it. The actions span
 * Commons Lang failable runnables, Compose, ConstraintLayout, Room, WorkManager, Material
 * components, Firebase installations, several third-party SDK helpers and an HTTP entity producer.
 * Runnable.run declares no checked exceptions, so every helper reached here compiles only if it
 * declares none.
 */
package delegates;

import com.norrimex.trustedform.sdk.api.view.TrustedFormWidget;
import com.blueshift.inappmessage.InAppApiCallback;
import com.blueshift.inappmessage.InAppMessage;
import com.blueshift.inbox.BlueshiftInboxMessage;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.carousel.CarouselLayoutManager;

import kotlin.jvm.functions.Function1;

import org.apache.commons.lang3.function.FailableRunnable;

/// Implements a Runnable that delegates to one of several library helpers, chosen by `type`.
public final class RunnableAdapter implements Runnable {
    /**
     * The class this must have depends entirely on type. For example, type 9 needs an android
     * Context and type 19 a coroutine Job, and a mismatch throws ClassCastException.
     */
    public final Object adaptee;
    public final int type;

    public RunnableAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void run() {
        // Every case ends with break, so exactly one action runs per call.
        switch (this.type) {
            case 0:
                // Cases 0 and 20 both run a failable runnable, through the newer and the older
                // Commons Lang API respectively.
                org.apache.commons.lang3.function.Failable.e(
                    (FailableRunnable<Throwable>) this.adaptee
                );

                break;

            case 1:
                androidx.compose.material.ripple.RippleHostView.a((androidx.compose.material.ripple.RippleHostView) this.adaptee);

                break;

            case 2:
                androidx.compose.ui.contentcapture.AndroidContentCaptureManager.a(
                    (androidx.compose.ui.contentcapture.AndroidContentCaptureManager) this.adaptee
                );
                
                break;

            case 3:
                androidx.compose.ui.text.input.TextInputServiceAndroid.a((androidx.compose.ui.text.input.TextInputServiceAndroid) this.adaptee);

                break;

            case 4:
                androidx.constraintlayout.helper.widget.Carousel.f((androidx.constraintlayout.helper.widget.Carousel) this.adaptee);

                break;

            // Case 5 calls an instance method instead of a static helper, so a null adaptee throws
            // NullPointerException here rather than inside a helper.
            case 5:
                ((androidx.room.InvalidationTracker) this.adaptee).onAutoCloseCallback$room_runtime_release();

                break;

            case 6:
                androidx.work.CoroutineWorker.a((androidx.work.CoroutineWorker) this.adaptee);

                break;

            case 7:
                com.norrimex.trustedform.sdk.api.view.TrustedFormWidget.a((TrustedFormWidget) this.adaptee);

                break;

            case 8:
                com.appsflyer.AFLogger.b((Function1) this.adaptee);

                break;

            case 9:
                com.blueshift.Blueshift.a((android.content.Context) this.adaptee);

                break;

            case 10:
                com.blueshift.inappmessage.InAppManager.d((InAppApiCallback) this.adaptee);

                break;

            case 11:
                com.blueshift.inappmessage.InAppManager.b((InAppMessage) this.adaptee);

                break;

            case 12:
                com.blueshift.inbox.BlueshiftInboxManager.d((BlueshiftInboxMessage) this.adaptee);

                break;

            case 13:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer.b((WorkInitializer) this.adaptee);

                break;

            case 14:
                com.google.android.material.carousel.CarouselLayoutManager.j((CarouselLayoutManager) this.adaptee);

                break;

            // Like case 5, this is a direct instance call on adaptee.
            case 15:
                ((com.google.android.material.motion.MaterialBackOrchestrator) this.adaptee).startListeningForBackCallbacksWithPriorityOverlay();

                break;

            case 16:
                com.google.firebase.installations.FirebaseInstallations.d((com.google.firebase.installations.FirebaseInstallations) this.adaptee);

                break;

            case 17:
                com.iovation.mobile.android.b.e_2.c((com.iovation.mobile.android.b.e_2) this.adaptee);

                break;

            case 18:
                androidx.work.impl.workers.ConstraintTrackingWorker.b((androidx.work.impl.workers.ConstraintTrackingWorker) this.adaptee);

                break;

            // Cases 18 and 19 both use ConstraintTrackingWorker but differ in adaptee: the worker
            // itself for 18 and a coroutine Job for 19.
            case 19:
                androidx.work.impl.workers.ConstraintTrackingWorker.a((kotlinx.coroutines.Job) this.adaptee);

                break;

            case 20:
                org.apache.commons.lang3.Functions.l((org.apache.commons.lang3.Functions.FailableRunnable<Throwable>) this.adaptee);

                break;

            case 21:
                ((org.apache.commons.lang3.concurrent.TimedSemaphore) this.adaptee).a();

                break;

            // Any type outside 0 to 21, negatives included, treats adaptee as a classic entity
            // producer.
            default:
                org.apache.hc.core5.http.nio.support.classic.AbstractClassicEntityProducer.a(
                    (org.apache.hc.core5.http.nio.support.classic.AbstractClassicEntityProducer) this.adaptee
                );

                break;
        }
    }
}

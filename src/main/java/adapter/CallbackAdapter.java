/*
 * Bundles many single-method callback interfaces from AndroidX, Material, Firebase, Play services,
 * OkHttp, Coil, Apache HttpCore and Commons Lang into one class, so one object can be handed to
 * any of them. Each override casts the stored target to the type that callback needs. It then
 * either passes the target and the callback's arguments to a static helper on the owning class, or
 * calls a method on the target directly. Only execute, get, handle, run and then(Task) read
 * switching_field; every other override ignores it. Both fields are final and set once in the
 * constructor, so an instance's behaviour is fixed when it is built.
 */
package adapter;

import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.blueshift.inappmessage.InAppApiCallback;
import com.blueshift.inappmessage.InAppManager;
import com.blueshift.inbox.BlueshiftInboxCallback;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.internal.support.CacheDirectoryProvider;
import com.chuckerteam.chucker.internal.ui.transaction.TransactionPayloadFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.maps.android.compose.MapPropertiesNode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.CountDownLatch;

import javax.net.ssl.SSLEngine;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.FailableCallable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;
import org.apache.hc.core5.function.Decorator;
import org.apache.hc.core5.http.ClassicHttpRequest;
import org.apache.hc.core5.http.HttpException;
import org.apache.hc.core5.http.impl.bootstrap.AsyncServerBootstrap;
import org.apache.hc.core5.http.io.HttpFilterChain;
import org.apache.hc.core5.http.io.support.HttpServerFilterChainElement;
import org.apache.hc.core5.http.nio.AsyncServerExchangeHandler;
import org.apache.hc.core5.http.nio.ssl.TlsSupport;
import org.apache.hc.core5.http.protocol.HttpContext;
import org.apache.hc.core5.net.NamedEndpoint;
import org.apache.hc.core5.reactor.ssl.SSLSessionInitializer;

/**
 * Shared callback object that forwards each callback to the wrapped target;
 * where several callbacks share a method, switching_field picks the one meant.
 */
public final class CallbackAdapter implements EventListener.Factory, FailableSupplier, Interpolator,
        InputConnectionCompat.OnCommitContentListener, ReadOnlyProperty, coil.EventListener.Factory,
        BlueshiftInboxCallback, CacheDirectoryProvider, ActivityResultCallback, SynchronizationGuard.CriticalSection,
        AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation,
        SuccessContinuation, Transformer, GoogleMap.OnMapLoadedCallback, OnCompleteListener, Functions.FailableSupplier,
        Typed, Decorator, HttpFilterChain, SSLSessionInitializer {
    /**
     * Selects the branch in execute, get, handle, run and then(Task). The values tested are 1, 9,
     * 10, 11, 14, 16, 18 and 19; any other value takes that method's default branch.
     */
    public final int switching_field;
    /**
     * The object each callback works on. Every override casts it to the type it needs, so a target
     * of another type makes that call throw ClassCastException.
     */
    public final Object target;

    /**
     * Target and selector must agree, because the cast made in the chosen branch depends on both.
     * For example, selector 14 with a NavigationView target fails in run, since 14 expects a
     * MaskableFrameLayout.
     */
    public CallbackAdapter(Object obj, int i) {
        this.switching_field = i;
        this.target = obj;
    }

    /**
     * Transformer hook: the input must be a SessionEvent, and the target an EventGDTLogger.
     */
    @Override
    public Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    /**
     * Coil factory, called per image request; the target must already be a Coil EventListener,
     * which is passed with the request to a Builder helper.
     */
    @Override
    public coil.EventListener create(ImageRequest imageRequest) {
        return ImageLoader.Builder.a((coil.EventListener) this.target, imageRequest);
    }

    /**
     * Decorator hook: the decorated object must be an AsyncServerExchangeHandler, and the target
     * the AsyncServerBootstrap it belongs to.
     */
    @Override
    public Object decorate(Object obj) {
        return AsyncServerBootstrap.c((AsyncServerBootstrap) this.target, (AsyncServerExchangeHandler) obj);
    }

    /**
     * Critical section: 9 runs cleanUp on an EventStore target and 10 loads metrics from a
     * ClientHealthMetricsStore. 11 hands an Uploader to its helper, and any other value, such as
     * 12, treats the target as a WorkInitializer.
     */
    @Override
    public Object execute() {
        switch (this.switching_field) {
            case 9:
                return ((EventStore) this.target).cleanUp();
            case 10:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 11:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    /**
     * Serves both the newer function.FailableSupplier and the older Functions.FailableSupplier.
     * Selector 1 expects a function.FailableCallable target, any other value a
     * Functions.FailableCallable. Anything call throws propagates unchanged.
     */
    @Override
    public Object get() throws Throwable {
        switch (this.switching_field) {
            case 1:
                return ((FailableCallable) this.target).call();
            default:
                return ((Functions.FailableCallable) this.target).call();
        }
    }

    /**
     * The target here is a String, passed with the input fraction to a Transition helper that
     * returns the interpolated value.
     */
    @Override
    public float getInterpolation(float f2) {
        return Transition.d((String) this.target, f2);
    }

    @Override
    public Type getType() {
        return TypeUtils.a((Type) this.target);
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        return SavedStateHandleSaverKt.d(this.target, obj, property);
    }

    @Override
    public void handle(Provider provider) {
        switch (this.switching_field) {
            case 16:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    /**
     * The target is itself an SSLSessionInitializer, so this instance wraps another initializer
     * and passes the endpoint and engine through a TlsSupport helper.
     */
    @Override
    public void initialize(NamedEndpoint namedEndpoint, SSLEngine sSLEngine) {
        TlsSupport.a((SSLSessionInitializer) this.target, namedEndpoint, sSLEngine);
    }

    /**
     * The activity result must be a Uri; the target is the fragment that receives it.
     */
    @Override
    public void onActivityResult(Object obj) {
        TransactionPayloadFragment.d((TransactionPayloadFragment) this.target, (Uri) obj);
    }

    /**
     * The target must be a View; the helper's boolean is returned as the commit result.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        return InputConnectionCompat.a((View) this.target, inputContentInfo, flags, opts);
    }

    /**
     * Play services completion listener: the finished Task goes, with the target
     * CompletableDeferred, to the TasksKt helper.
     */
    @Override
    public void onComplete(Task task) {
        TasksKt.a((CompletableDeferred) this.target, task);
    }

    /**
     * The target is a Kotlin Function0 taken with no arguments.
     */
    @Override
    public void onMapLoaded() {
        MapPropertiesNode.e((Function0) this.target);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, arguments);
    }

    /**
     * Calls the target element's handle directly with the same three arguments, so IOException and
     * HttpException from it reach the caller.
     */
    @Override
    public void proceed(ClassicHttpRequest request, HttpFilterChain.ResponseTrigger responseTrigger, HttpContext httpContext)
            throws IOException, HttpException {
        ((HttpServerFilterChainElement) this.target).handle(request, responseTrigger, httpContext);
    }

    /**
     * The target must be a ChuckerInterceptor.Builder; the File returned is whatever its helper
     * yields.
     */
    @Override
    public File provide() {
        return ChuckerInterceptor.Builder.a((ChuckerInterceptor.Builder) this.target);
    }

    /**
     * Canvas operation: 14 passes the canvas with a MaskableFrameLayout target, any other value
     * with a NavigationView target.
     */
    @Override
    public void run(Canvas canvas) {
        switch (this.switching_field) {
            case 14:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.b((NavigationView) this.target, canvas);
                return;
        }
    }

    /**
     * SuccessContinuation: the success result must be a ConfigContainer, and the target a
     * ConfigFetchHandler.FetchResponse.
     */
    @Override
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * OkHttp factory, kept apart from the Coil create by its Call parameter; the target must be an
     * OkHttp EventListener.
     */
    @Override
    public EventListener create(Call call) {
        return Util.b((EventListener) this.target, call);
    }

    /**
     * Single-argument onComplete, told apart from onComplete(Task) by parameter type; the result
     * must be a Boolean and the target an InAppApiCallback.
     */
    @Override
    public void onComplete(Object obj) {
        InAppManager.a((InAppApiCallback) this.target, (Boolean) obj);
    }

    /**
     * Continuation: 18 expects a SessionReportingCoordinator target and 19 a CountDownLatch. Any
     * other value expects the target to be another Task, handed with the finished one to a
     * FirebaseRemoteConfig helper.
     */
    @Override
    public Object then(Task task) {
        switch (this.switching_field) {
            case 18:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            case 19:
                return Utils.b((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.d((Task) this.target, task);
        }
    }
}

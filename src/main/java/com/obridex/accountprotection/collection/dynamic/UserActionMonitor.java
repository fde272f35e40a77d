/*
 * Follows the application's activity lifecycle to gather interaction events and pass them to a
 * result callback. While startMonitoring's callback is set, each resumed activity gets a window
 * callback wrapper for touches, click and text input wrappers installed by reflection across its
 * view tree, a scroll listener and a screenshot-directory observer; each started activity emits a
 * page_load event and each created activity gets fragment callbacks. Each kind of event can be
 * switched off by name through the configuration's device event ignore list. stopMonitoring
 * unwraps the foreground activity's views, stops the observer and drops the callback.
 */
package com.obridex.accountprotection.collection.dynamic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obridex.accountprotection.collection.api.Collector2;
import com.obridex.accountprotection.collection.configuration.ConfigurationManager;
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp;
import com.ts.coresdk.TSLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class UserActionMonitor implements Application.ActivityLifecycleCallbacks, ViewGroup.OnHierarchyChangeListener {

    private TouchWindowCallback gestureMonitor;
    private GestureTracker touchRecorder;
    private Context context;
    /**
     * The callback all events go to; while it is null the create, start and resume handlers do
     * nothing, which is how stopMonitoring turns collection off.
     */
    private Collector2.ResultCallback listener;
    private ConfigurationManager config;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Set on resume and cleared on pause, so it names the foreground activity; it is weak so a
     * finished activity can still be collected.
     */
    private WeakReference<Activity> activityRef;

    public UserActionMonitor(Context context, ConfigurationManager config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /**
     * Built by startMonitoring, which sets listener in the same call, so onActivityCreated only
     * reaches it once it exists.
     */
    private FragmentCallbackRegistrar viewTracker;


    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Recorded even while no callback is set, so a later startMonitoring can replay the
        // lifecycle for this activity.
        this.activityRef = new WeakReference<>(activity);
        if (listener != null) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "onActivityResumed: " + activity.getLocalClassName());
            startGestureMonitoring(activity);
            startClickMonitoring(activity);
            try {
                // Observer failures are logged and leave the gesture and click monitoring already
                // started in place.
                startScreenshotObserver(activity);
            } catch (Throwable e) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Screenshot observer error");
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

        // Pause removes the gesture and fragment hooks and the scroll listener. Click and input
        // wrappers and the screenshot observer stay until stopMonitoring.
        if (gestureMonitor != null) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "onActivityPaused: " + activity.getLocalClassName());
            gestureMonitor.detach(activity);
        }

        if (viewTracker != null) {
            viewTracker.unregisterCallbacks(activity);
        }

        // Removes the scroll listener added at the last resume; the field keeps its value and is
        // replaced at the next resume.
        if (scrollListener != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }

        // Cleared so that stopMonitoring while no activity is in the foreground skips view
        // unwrapping.
        this.activityRef = null;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "onActivityStopped: " + activity.getLocalClassName());

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (listener != null) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "onActivityStarted: "
                    + activity.getPackageName() + "." + activity.getLocalClassName());

            // A null ignore list means every event type is collected. The screen name joins
            // package and local class name, e.g. package com.example and class ui.LoginActivity
            // give com.example.ui.LoginActivity.
            if (config.getDeviceEventIgnoreList() == null || !config.getDeviceEventIgnoreList().contains("page_load")) {
                InteractionCollector.ViewEvent screenView = new InteractionCollector.ViewEvent("interaction", "page_load", System.currentTimeMillis(), activity.getPackageName() + "." + activity.getLocalClassName());
                listener.onResult(screenView);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (listener != null) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "activity created: " + activity.getLocalClassName());

            if(config.getDeviceEventIgnoreList() == null || !config.getDeviceEventIgnoreList().contains("fragment_load")){
                // Fragment tracking is registered on the root view reached from the content view.
                viewTracker.registerCallbacks(activity.findViewById(android.R.id.content).getRootView(), activity);
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Views added after the first walk are wrapped here; this needs monitorGroup to have made
        // this object the parent's hierarchy listener, and it fires only for direct children of
        // such a group.
        monitorView(child, false);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }

    /**
     * Unwrapping reaches only the activity in activityRef, i.e. one resumed and not yet paused;
     * after a pause only the screenshot observer is stopped and the callback dropped. A later
     * startMonitoring creates fresh monitors.
     */
    public void stopMonitoring() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                stopClickMonitoring(activity);
                stopGestureMonitoring(activity);
            }
        }
        stopScreenshotObserver();
        listener = null;
    }

    private void stopClickMonitoring(Activity activity) {
        if (activity.getWindow() != null) {
            ViewTreeObserver treeObserver = ((ViewGroup) activity.getWindow().getDecorView()).getViewTreeObserver();
            if (treeObserver != null) {
                treeObserver.removeOnScrollChangedListener(scrollListener);
                treeObserver.removeOnGlobalLayoutListener(layoutListener);
            }
            // Walks the decor tree with unregister true, which restores the original click, touch
            // and text listeners and clears the hierarchy listeners set during registration.
            monitorGroup((ViewGroup) activity.getWindow().getDecorView(), true);
        } else {
            TSLog.w(context, TSModuleInfoRiskIDImp.INSTANCE, "Could not stop click monitoring");
        }
    }

    private void startGestureMonitoring(Activity activity) {
        if (gestureMonitor != null) {
            // Touch capture is on unless the ignore list names touch; nothing happens before
            // startMonitoring has created gestureMonitor.
            if (config.getDeviceEventIgnoreList() != null && config.getDeviceEventIgnoreList().contains("touch")) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startGesterMonitoringIfEnabled: gesture monitoring - is disabled");
                return;
            } else {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startGesterMonitoringIfEnabled: gesture monitoring - enabled");
            }
            gestureMonitor.attach(activity);
        }
    }

    private void stopGestureMonitoring(Activity activity) {
        if (gestureMonitor != null) {
            gestureMonitor.detach(activity);
        }
    }

    private void stopScreenshotObserver() {
        if (screenshotObserver != null) {
            screenshotObserver.stopWatching();
        }
    }


    /**
     * Each call creates a fresh tracker, window wrapper and fragment registrar bound to the new
     * callback; earlier instances are simply replaced.
     */
    public void startMonitoring(Collector2.ResultCallback listener) {
        this.listener = listener;
        touchRecorder = new GestureTracker(context, listener);
        gestureMonitor = new TouchWindowCallback(context, touchRecorder, listener);
        viewTracker = new FragmentCallbackRegistrar(listener);

        // The replay follows the platform's create, start, resume order with no saved state;
        // without it the foreground activity would stay unmonitored until it is resumed again.
        if (this.activityRef != null) {
            Activity activity = this.activityRef.get();
            if (activity != null) {//replay the lifecycle callbacks for the activity that is already shown
                onActivityCreated(activity, null);
                onActivityStarted(activity);
                onActivityResumed(activity);
            }
        }
    }

    private void startClickMonitoring(final Activity activity) {
        if (touchRecorder != null) {

            List<String> ignoreList = config.getDeviceEventIgnoreList();

            if (ignoreList != null) {
                // One walk of the view tree handles both kinds, so it is skipped only when both
                // are ignored; monitorView checks each kind again per view.
                if (ignoreList.contains("click") && ignoreList.contains("input")) { //if the click and input is disabled then no need to start monitoring
                    TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startClickMonitoringIfEnabled: click monitoring - disabled");
                    return;
                }
            }


            if (ignoreList != null) {
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startClickMonitoringIfEnabled: click monitoring: " + !ignoreList.contains("click"));
                TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startClickMonitoringIfEnabled: input monitoring: " + !ignoreList.contains("input"));
            }


            if (activity.getWindow() != null) {
                ViewTreeObserver treeObserver = ((ViewGroup) activity.getWindow().getDecorView()).getViewTreeObserver();
                if (treeObserver != null) {
                    //maintain reference in case need to detach
                    scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // Scrolling can bring new or recycled views into the window, so the
                            // whole decor tree is walked again; views already wrapped are
                            // recognised by their wrapper type and left as they are.
                            touchRecorder.markScrolled();
                            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "onScrollChanged: refreshing click listeners");
                            monitorGroup((ViewGroup) activity.getWindow().getDecorView(), false);
                        }
                    };
                    treeObserver.addOnScrollChangedListener(scrollListener);
                }
                // Wraps every view currently in the window and sets hierarchy listeners so later
                // additions are caught.
                monitorGroup((ViewGroup) activity.getWindow().getDecorView(), false);
            }
        }
    }

    /**
     * When registering, also makes this the hierarchy listener of root so that later children reach
     * onChildViewAdded; unregistering clears it. Recursion through monitorView covers the whole subtree.
     */
    private void monitorGroup(ViewGroup root, boolean unregister) {
        root.setOnHierarchyChangeListener(unregister ? null : this);

        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            monitorView(child, unregister);
        }
    }

    private void monitorView(View view, boolean unregister) {

        if (config.getDeviceEventIgnoreList() == null || !config.getDeviceEventIgnoreList().contains("click")) {//if no ignore list or does not have click in ignore list
            if (view.hasOnClickListeners()) {
                View.OnClickListener currentOnClickListener = getClickListener(view);
                // A TouchClickListener already in place means the view was wrapped earlier;
                // registering again leaves it alone, which keeps repeated walks from wrapping
                // twice.
                if (currentOnClickListener instanceof TouchClickListener) {
                    //the view was already being monitored, so unwrap it
                    if (unregister && view.getId() != View.NO_ID && !(view instanceof AutoCompleteTextView)) {
                        TouchClickListener touchClickListener = (TouchClickListener) currentOnClickListener;
                        view.setOnTouchListener(touchClickListener.getTouchListener());
                        view.setOnClickListener(touchClickListener.getClickListener());
                    }
                } else {
                    // Views without an id and AutoCompleteTextView instances are never wrapped,
                    // and the same exclusions apply to unwrapping, so the two paths stay
                    // symmetric.
                    if (!unregister && currentOnClickListener != null) {
                        if (view.getId() != View.NO_ID && !(view instanceof AutoCompleteTextView)) {
                            //do not register a touch listener if we have no id
                            wrapClickListener(view, currentOnClickListener);
                        }
                    }
                }
            }
        }

        if (config.getDeviceEventIgnoreList() == null || !config.getDeviceEventIgnoreList().contains("input")) {//if no ignore list or does not have input in ignore list
            if (view instanceof EditText) {
                // Null when the field cannot be read or holds no watchers, so an EditText with no
                // existing watcher is never wrapped.
                ArrayList<TextWatcher> textWatchers = getTextWatchers((TextView) view);

                TextInputWatcher inputWatcher = null;
                if (textWatchers != null) {
                    // If several TextInputWatchers are found, the last one in the list is the one
                    // used.
                    for (TextWatcher watch : textWatchers) {
                        if (watch instanceof TextInputWatcher) {
                            inputWatcher = (TextInputWatcher) watch;
                        }
                    }
                }

                if (inputWatcher == null) {
                    //no TextInputWatcher attached, proceed to setup
                    if (!unregister && view.getId() != View.NO_ID && textWatchers != null) { //ignore views with no ID
                        // Only the first watcher is wrapped and moved; others stay attached.
                        // Adding before removing keeps a watcher attached throughout, e.g.
                        // watchers [A, B] become [A, B, W(A)] then [B, W(A)], with W the new
                        // TextInputWatcher.
                        TextWatcher realWatch = textWatchers.get(0);
                        TextInputWatcher txtListener;
                        txtListener = new TextInputWatcher(context, listener, realWatch, view.getId());
                        //set TextInputWatcher and remove real watcher
                        EditText editText = ((EditText) view);
                        editText.addTextChangedListener(txtListener);
                        editText.removeTextChangedListener(realWatch);
                    }
                } else {
                    // Unwrapping puts the delegate back and removes the wrapper, so [B, W(A)]
                    // becomes [B, A]: the original watcher returns but now runs after B.
                    if (unregister && view.getId() != View.NO_ID) {
                        EditText editText = ((EditText) view);
                        editText.addTextChangedListener(inputWatcher.getDelegate());
                        editText.removeTextChangedListener(inputWatcher);
                    }
                }

            }
        }

        // Recursing through monitorGroup also sets or clears the hierarchy listener of every
        // nested group.
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            monitorGroup(root, unregister);
        }
    }


    /**
     * The view's current touch listener, possibly null, must be read before setOnTouchListener
     * replaces it; reading it afterwards would make the wrapper delegate to itself.
     */
    private void wrapClickListener(View view, View.OnClickListener currentOnClickListener) {
        TouchClickListener touchClickListener = new TouchClickListener(context, touchRecorder, this.listener);
        touchClickListener.setClickListener(currentOnClickListener);
        view.setOnClickListener(touchClickListener);
        touchClickListener.setTouchListener(getTouchListener(view));
        view.setOnTouchListener(touchClickListener);
    }

    /**
     * Android offers no getter for a view's click listener, so it is read from View's private
     * mListenerInfo and then from ListenerInfo's mOnClickListener. Any failure returns null, and
     * monitorView then leaves the view unwrapped.
     */
    private View.OnClickListener getClickListener(View view) {
        try {
            Field f1;

            Class<?> viewClass = Class.forName("android.view.View");
            f1 = viewClass.getDeclaredField("mListenerInfo");
            f1.setAccessible(true);
            Object listenerInfo = f1.get(view);
            f1.setAccessible(true);
            listenerInfo = f1.get(view);

            if (listenerInfo != null) {
                Field clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
                return (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (Throwable e) {
            TSLog.w(context, TSModuleInfoRiskIDImp.INSTANCE, "getOnClickListener: failed to retrieve onClickLstener for a view " + view.getId());
        }

        return null;

    }

    /**
     * Same reflective path for the touch listener; null is returned when none is set or the read
     * fails, and the wrapper accepts either.
     */
    private View.OnTouchListener getTouchListener(View view) {
        try {
            Field f1;

            Class<?> viewClass = Class.forName("android.view.View");
            f1 = viewClass.getDeclaredField("mListenerInfo");
            f1.setAccessible(true);
            Object listenerInfo = f1.get(view);

            f1.setAccessible(true);
            listenerInfo = f1.get(view);

            if (listenerInfo != null) {
                Field clickListenerField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnTouchListener");
                return (View.OnTouchListener) clickListenerField.get(listenerInfo);
            }
        } catch (Exception e) {
            TSLog.w(context, TSModuleInfoRiskIDImp.INSTANCE, "getOnClickListener: failed to retrieve onClickLstener for a view");
        }

        return null;

    }

    /**
     * Returns the view's own watcher list from TextView's private field rather than a copy, so
     * adding or removing watchers afterwards changes the list already returned.
     */
    private ArrayList<TextWatcher> getTextWatchers(TextView view) {
        try {

            Class<?> viewClass = Class.forName("android.widget.TextView");
            Field f2 = viewClass.getDeclaredField("mListeners");
            f2.setAccessible(true);

            ArrayList textWatchers = ((ArrayList<TextWatcher>) f2.get(view));
            if (textWatchers != null && !textWatchers.isEmpty()) {
                return textWatchers;
            }

        } catch (Exception e) {
            TSLog.w(context, TSModuleInfoRiskIDImp.INSTANCE, "getTextChangeListener: failed to retrieve onTextChangeListener for a view");
        }

        return null;
    }

    /**
     * At most one observer is held; each resume stops the old one before making another.
     */
    private FileObserver screenshotObserver;

    private void startScreenshotObserver(final Activity activity) {
        // Stopping first means a resume never leaves an earlier observer running, even when the
        // new one is disabled or no directory is found.
        stopScreenshotObserver();
        if (config.getDeviceEventIgnoreList() != null && config.getDeviceEventIgnoreList().contains("screenshot")) {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startScreenshotObserver: screenshot observer - is disabled");
            return;
        } else {
            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "startScreenshotObserverIfEnabled: screenshot observer - enabled");
        }

        File dirPhotos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dirScreenshotA = new File(dirPhotos, "Screenshots");

        File dirdcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dirScreenshotB = new File(dirdcim, "Screenshots");

        File dirScreenshot = null;
        // Pictures/Screenshots is preferred over DCIM/Screenshots; if neither exists no observer
        // starts and screenshots are not reported for this activity.
        if (dirScreenshotA.exists()) {
            dirScreenshot = dirScreenshotA;
        } else if (dirScreenshotB.exists()) {
            dirScreenshot = dirScreenshotB;
        }
        if (dirScreenshot == null) {
            return;
        }


        // The observer captures this activity, so its events carry this activity's name until the
        // next resume replaces the observer or stopMonitoring stops it.
        screenshotObserver =
                new FileObserver(dirScreenshot, FileObserver.CREATE) {
                    @Override
                    public void onEvent(int event, @Nullable String path) {
                        // Runs on the FileObserver's own thread rather than the main thread, so
                        // the callback receives screenshot events off the UI thread.
                        if ((event & FileObserver.CREATE) != 0) {
                            long timestamp = System.currentTimeMillis();
                            TSLog.d(context, TSModuleInfoRiskIDImp.INSTANCE, "Screenshot was taken: " + path);
                            InteractionCollector.FileEvent screenshotMessage = new InteractionCollector.FileEvent("interaction", "screenshot", timestamp, activity.getLocalClassName(), path);
                            listener.onResult(screenshotMessage);
                        }
                    }
                };
        screenshotObserver.startWatching();

    }
}

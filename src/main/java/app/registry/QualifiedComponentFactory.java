/*
 * Firebase ComponentFactory that forwards create() to one of four registrar helpers, passing a
 * stored object and the container. The index picks both the helper and the type obj must have.
 */
package app.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class QualifiedComponentFactory implements ComponentFactory {
    public final int index;

    /**
     * Holds a Qualified for indexes 0 to 2, and a CrashlyticsRegistrar for every other index.
     */
    public final Object obj;

    public QualifiedComponentFactory(Object obj, int i2) {
        this.index = i2;
        this.obj = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.index) {

            case 0:
                return FirebasePerfRegistrar.b((Qualified) this.obj, componentContainer);

            case 1:
                return DefaultHeartBeatController.c((Qualified) this.obj, componentContainer);

            case 2:
                return RemoteConfigRegistrar.a((Qualified) this.obj, componentContainer);

            // Reached for 3 and for any value outside 0 to 2, such as -1, so obj is cast to
            // CrashlyticsRegistrar in those cases.
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.obj, componentContainer);

        }
    }
}

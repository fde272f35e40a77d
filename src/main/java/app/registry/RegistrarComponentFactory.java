/*
 * Firebase ComponentFactory that stores no object: create() hands the container to one of twelve
 * static registrar helpers, picked by index. Since index is the only state, an instance built with
 * a given index calls the same helper on every create().
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarComponentFactory implements ComponentFactory {
    /**
     * Set once in the constructor and read only by the switch in create().
     */
    public final int index;

    public RegistrarComponentFactory(int i2) {
        this.index = i2;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Indexes 1 through 4 all reach ExecutorsRegistrar, and 9, 10 and the default all reach
        // TransportRegistrar. Each goes through a different helper, so neighbouring indexes are
        // not interchangeable.
        switch (this.index) {

            case 0:
                return FirebasePerfRegistrar.a(componentContainer);

            case 1:
                return ExecutorsRegistrar.g(componentContainer);

            case 2:
                return ExecutorsRegistrar.e(componentContainer);

            case 3:
                return ExecutorsRegistrar.a(componentContainer);

            case 4:
                return ExecutorsRegistrar.d(componentContainer);

            case 5:
                return FirebaseDynamicLinkRegistrar.a(componentContainer);

            case 6:
                return FirebaseInstallationsRegistrar.a(componentContainer);

            case 7:
                return DefaultUserAgentPublisher.a(componentContainer);

            case 8:
                return AbtRegistrar.a(componentContainer);

            case 9:
                return TransportRegistrar.c(componentContainer);

            case 10:
                return TransportRegistrar.b(componentContainer);

            // Catches 11 and every value outside 0 to 10, so a negative or too-large index builds
            // through TransportRegistrar.a instead of throwing.
            default:
                return TransportRegistrar.a(componentContainer);

        }
    }
}

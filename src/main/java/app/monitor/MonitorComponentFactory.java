/*
 * Firebase ComponentFactory whose create() passes a stored name, a stored object and the container
 * to one of two static builders, chosen by index.
 */
package app.monitor;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class MonitorComponentFactory implements ComponentFactory {
    public final int index;

    public final Object obj;

    public final String str;

    public MonitorComponentFactory(Object obj, int i2, String str) {
        this.index = i2;
        this.str = str;
        this.obj = obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Index 0 needs obj to be a Component. Any other value needs a
        // LibraryVersionComponent.VersionExtractor, and str goes first in both calls.
        switch (this.index) {

            case 0:
                return ComponentMonitor.a(this.str, (Component) this.obj, componentContainer);

            default:
                return LibraryVersionComponent.a(this.str, (LibraryVersionComponent.VersionExtractor) this.obj, componentContainer);

        }
    }
}

/*
 * Tests each object by handing it to a helper chosen by type. The type code also decides how
 * adaptee is cast and what class the tested object must have.
 */
package delegates;

import java.lang.reflect.Method;
import java.util.function.Predicate;

/// Implements a Predicate that delegates to one of several library helpers, chosen by `type`.
public final class FilterAdapter implements Predicate {
    public final Object adaptee;
    public final int type;

    public FilterAdapter(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    @Override
    public boolean test(Object object) {
        // Types 0 and 1 treat adaptee as a failable predicate, taken from the newer and the older
        // Commons Lang API respectively.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.Failable.a(
                    (org.apache.commons.lang3.function.FailablePredicate<Object,Throwable>) this.adaptee,
                    object
                );

            case 1:
                return org.apache.commons.lang3.Functions.b(
                    (org.apache.commons.lang3.Functions.FailablePredicate<Object,Throwable>) this.adaptee,
                    object
                );

            // Every other type treats adaptee as an array of classes and requires the tested
            // object to be a Method. A non-Method argument throws ClassCastException.
            default:
                return org.apache.commons.lang3.reflect.MethodUtils.b(
                    (Class[]) this.adaptee,
                    (Method) object
                );
        }
    }
}

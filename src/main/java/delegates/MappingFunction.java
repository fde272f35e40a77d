/*
 * Maps each argument by handing it, together with the stored object, to one of seven static
 * helpers chosen by type. These are failable-function helpers from both Commons Lang APIs,
 * ArrayCollector helpers from two Streams classes that take a List, and three Material color
 * utility helpers.
 */
package delegates;

public final class MappingFunction implements java.util.function.Function {
    public final Object adaptee;

    /**
     * The class that adaptee must have and the class that the argument must have both depend on
     * this code, and if either disagrees the cast throws ClassCastException.
     */
    public final int type;

    public MappingFunction(Object adaptee, int type) {
        this.type = type;
        this.adaptee = adaptee;
    }

    @Override
    public Object apply(Object arg0) {
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.function.Failable.r(
                    (org.apache.commons.lang3.function.FailableFunction<Object, Object, Throwable>) this.adaptee,
                    arg0
                );

            // Case 1 and the default both cast the argument to List and adaptee to an
            // ArrayCollector. Case 1 uses the collector in the stream package, and the default
            // uses the top-level Streams collector.
            case 1:
                return org.apache.commons.lang3.stream.Streams.ArrayCollector.b(
                    (org.apache.commons.lang3.stream.Streams.ArrayCollector) this.adaptee,
                    (java.util.List<Object>) arg0
                );

            // Cases 2 and 3 both call DynamicColor with a DynamicScheme argument but differ in
            // adaptee: a TonalPalette for 2 and an Hct for 3.
            case 2:
                return com.google.android.material.color.utilities.DynamicColor.b(
                    (com.google.android.material.color.utilities.TonalPalette) this.adaptee,
                    (com.google.android.material.color.utilities.DynamicScheme) arg0
                );

            case 3:
                return com.google.android.material.color.utilities.DynamicColor.a(
                    (com.google.android.material.color.utilities.Hct) this.adaptee,
                    (com.google.android.material.color.utilities.DynamicScheme) arg0
                );

            // Case 4 reverses the roles: adaptee is the cache and the argument is the Hct.
            case 4:
                return com.google.android.material.color.utilities.TemperatureCache.a(
                    (com.google.android.material.color.utilities.TemperatureCache) this.adaptee,
                    (com.google.android.material.color.utilities.Hct) arg0
                );

            case 5:
                return org.apache.commons.lang3.Functions.m(
                    (org.apache.commons.lang3.Functions.FailableFunction<Object, Object, Throwable>) this.adaptee,
                    arg0
                );

            // Any value other than 0 to 5 lands here. For example, type 9 with a non-List argument
            // throws ClassCastException.
            default:
                return org.apache.commons.lang3.Streams.ArrayCollector.b(
                    (org.apache.commons.lang3.Streams.ArrayCollector) this.adaptee,
                    (java.util.List<Object>) arg0
                );
        }
    }
}

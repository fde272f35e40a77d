/*
 * Adapts one stored object to java.util.function.Supplier. The index, fixed at construction,
 * decides which static helper get() hands the object to.
 */
package app.adapters;

import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;

public final class StreamSupplierAdapter implements Supplier {

    public final int index;

    public final Object supplier;

    public StreamSupplierAdapter(Object obj, int i2) {
        this.index = i2;
        this.supplier = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Index 0 needs a Sequence and 1 needs a FailableSupplier. Every other value, negatives
        // included, needs a Functions.FailableSupplier, and a mismatched object fails with
        // ClassCastException inside get().
        switch (this.index) {

            case 0:
                return StreamsKt.a((Sequence) this.supplier);

            case 1:
                return Failable.b((FailableSupplier) this.supplier);

            default:
                return Functions.a((Functions.FailableSupplier) this.supplier);

        }
    }
}

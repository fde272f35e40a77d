package predicates;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.hc.core5.http.NameValuePair;

/// Tests the given value against the stored text through one of several library helpers.
/// The type of the value is determined by the `type` discriminator.
public final class KeyedPredicate implements Predicate {
    public final String text;
    public final int type;

    public KeyedPredicate(String text, int type) {
        this.type = type;
        this.text = text;
    }

    @Override
    public boolean test(Object value) {
        // A value of the wrong class fails with ClassCastException before any helper runs. `text`
        // is passed unchanged to every branch.
        switch (this.type) {
            case 0:
                return org.apache.commons.lang3.exception.DefaultExceptionContext.a(this.text, (Pair) value);

            case 1:
                return org.apache.commons.lang3.reflect.MethodUtils.d(this.text, (Method) value);

            case 2:
                return org.apache.commons.lang3.reflect.MethodUtils.c(this.text, (Method) value);

            case 3:
                return org.apache.hc.core5.net.URIBuilder.b(this.text, (NameValuePair) value);

            case 4:
                return org.apache.hc.core5.net.URIBuilder.c(this.text, (NameValuePair) value);

            default:
                return org.apache.hc.core5.net.URIBuilder.a(this.text, (NameValuePair) value);
        }
    }
}

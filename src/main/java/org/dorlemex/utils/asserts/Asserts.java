/*
 * Throws an exception of the caller's chosen type when a value is null.
 */
package org.dorlemex.utils.asserts;

public final class Asserts {

    private Asserts() {
    }

    public static <E extends Exception> void checkNotNull(Object value, String message, Class<E> type) throws E {
        if (value != null) {
            return;
        }
        E error;
        try {
            // The exception is built reflectively, so the type needs a public constructor that
            // takes one String.
            error = type.getConstructor(String.class).newInstance(message);
        } catch (ReflectiveOperationException ex) {
            // An IllegalArgumentException wrapping the reflection error is thrown if that
            // constructor is missing or fails.
            throw new IllegalArgumentException(ex);
        }
        throw error;
    }
}

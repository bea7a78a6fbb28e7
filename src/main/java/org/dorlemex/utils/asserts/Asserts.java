package org.dorlemex.utils.asserts;

public final class Asserts {

    private Asserts() {
    }

    /**
     * Throws an instance of the given type, made with the message, when value is null.
     */
    public static <E extends Exception> void checkNotNull(Object value, String message, Class<E> type) throws E {
        if (value != null) {
            return;
        }
        E error;
        try {
            error = type.getConstructor(String.class).newInstance(message);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(ex);
        }
        throw error;
    }
}

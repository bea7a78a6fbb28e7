/*
 * Checked exception that carries a message together with its underlying cause.
 */
package org.dorlemex.api.exception;

public class TezosException extends Exception {

    public TezosException(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the maker's network library: the error a request ends with.
package com.jd.network.component;

/**
 * A failed request: the server's code and message, or a network error.
 */
public class JDException extends RuntimeException {
    public int code;
    public String message;

    public JDException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}

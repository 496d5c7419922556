/*
 * Carries a failed request's codes along with its message. code is either the server's value or
 * one of the negative local constants. subCode is 0 unless it is given.
 */
package com.privador.library.util.http;

/**
 * A failed request: the server's non-success code (or a local one for network and parse
 * failures), an optional sub-code and the message shown to the user.
 */
public class HttpErrorException extends RuntimeException {
    /** Local codes for failures that never got a server answer. */
    public static final int NETWORK_ERROR = -1;
    public static final int PARSE_ERROR = -2;

    private final int code;
    private final int subCode;

    public HttpErrorException(int code, String message) {
        this(code, 0, message);
    }

    public HttpErrorException(int code, int subCode, String message) {
        // The message becomes the exception's own message, read through getMessage.
        super(message);
        this.code = code;
        this.subCode = subCode;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }
}

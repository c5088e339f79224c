/*
 * Immutable holder of one ErrorType. The field is public and final, so callers may read it
 * directly or through the getter.
 */
package io.dcloud.uniplugin.common;

/**
 * Why a sign-in failed.
 */
public class LoginError {

    public final ErrorType errorType;

    public LoginError(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "LoginError{" + errorType + "}";
    }
}

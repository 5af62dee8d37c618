/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.example.qlibrary.exception;

/**
 * An error whose message is meant for the user.
 */
public class DefineException extends RuntimeException {
    public DefineException(String message) {
        super(message);
    }
}

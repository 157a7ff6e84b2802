/*
 * Stand-in for the Easemob IM SDK's EaseMobException (com.easemob.exceptions, not served by any registry): the
 * checked error of the in-process IM.
 */
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}

/*
 * Checked exception that carries only a message, which it passes to Exception.
 */
package com.velronor.simitheme.base.rx;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }

}

/*
 * Unchecked IllegalArgumentException subtype that carries only a message.
 */
package app.callbacks2;

public final class InvalidInputException extends IllegalArgumentException {
    public InvalidInputException(String message){
        super(message);
    }
}

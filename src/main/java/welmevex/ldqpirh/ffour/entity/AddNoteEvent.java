/*
 * Wraps one boolean success flag with a getter and a chaining setter.
 */
package welmevex.ldqpirh.ffour.entity;

public class AddNoteEvent {

    private boolean isSuccess;

    public AddNoteEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Mutates this object and returns it, not a copy.
     */
    public AddNoteEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

}

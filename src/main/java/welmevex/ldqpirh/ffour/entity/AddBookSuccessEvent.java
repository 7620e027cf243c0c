/*
 * Holds a single success flag, fixed at construction but changeable afterwards.
 */
package welmevex.ldqpirh.ffour.entity;

public class AddBookSuccessEvent {

    private boolean isSuccess;

    public AddBookSuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Changes the flag in place and returns this same instance, so calls can be chained.
     */
    public AddBookSuccessEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

}

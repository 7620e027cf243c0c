/*
 * Has no fields or methods, so an instance carries meaning only through its type.
 */
package welmevex.ldqpirh.ffour.entity;

public class AddRecordEvent {

}

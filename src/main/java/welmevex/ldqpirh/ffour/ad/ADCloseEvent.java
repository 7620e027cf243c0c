/*
 * Empty class with no fields or methods, so it carries nothing beyond its type.
 */
package welmevex.ldqpirh.ffour.ad;

public class ADCloseEvent {
}

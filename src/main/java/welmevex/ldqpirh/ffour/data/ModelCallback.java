/*
 * Single-method callback: implementers receive one Tab2Model through accept.
 */
package welmevex.ldqpirh.ffour.data;

import welmevex.ldqpirh.ffour.entity.Tab2Model;

public interface ModelCallback {
    void accept(Tab2Model model);
}

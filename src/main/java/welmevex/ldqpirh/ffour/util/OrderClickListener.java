/*
 * Single-method callback that passes a Tab2Model to its implementer.
 */
package welmevex.ldqpirh.ffour.util;

import welmevex.ldqpirh.ffour.entity.Tab2Model;

public interface OrderClickListener {
    void click(Tab2Model model);
}

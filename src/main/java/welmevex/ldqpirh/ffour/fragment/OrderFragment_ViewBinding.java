/*
 * Assigns OrderFragment's list2, list1 and smartRefreshLayout fields from source by id. Each uses
 * a required find that fails with the quoted field description if the view is absent or has
 * another type. Item taps are set on the adapters in OrderFragment, not here.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welmevex.ldqpirh.ffour.R;

public class OrderFragment_ViewBinding implements Unbinder
{

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source)
    {
        target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
    }
}

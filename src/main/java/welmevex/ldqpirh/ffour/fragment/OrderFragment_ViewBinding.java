package welmevex.ldqpirh.ffour.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds both RecyclerViews and the refresh layout of OrderFragment by view id.
 */
public class OrderFragment_ViewBinding implements Unbinder
{

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source)
    {
        target.list2 = c.c(source, R.id.list2, "field 'list2'", RecyclerView.class);
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        // The field smartRefreshLayout maps to the view id smart.
        target.smartRefreshLayout = c.c(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }
}

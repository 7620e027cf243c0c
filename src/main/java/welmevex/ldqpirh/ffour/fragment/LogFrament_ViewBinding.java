package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds the top bar, list, ad frame and refresh layout of LogFrament by view id.
 */
public class LogFrament_ViewBinding implements Unbinder
{

    @UiThread
    public LogFrament_ViewBinding(final LogFrament target, View source)
    {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.fl = c.c(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // The field smartRefreshLayout maps to the view id smart.
        target.smartRefreshLayout = c.c(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }
}

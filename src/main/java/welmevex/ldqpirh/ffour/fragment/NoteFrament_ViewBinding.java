package welmevex.ldqpirh.ffour.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import welmevex.ldqpirh.ffour.R;

/**
 * Binds NoteFrament's top bar, list and refresh layout by view id.
 */
public class NoteFrament_ViewBinding implements Unbinder
{

    @UiThread
    public NoteFrament_ViewBinding(final NoteFrament target, View source)
    {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.smartRefreshLayout = c.c(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }
}

/*
 * Assigns NoteFrament's topBar, list1 and smartRefreshLayout fields from source by id. Each uses a
 * required find that fails with the quoted field description if the view is missing or has another
 * type. Taps are wired in NoteFrament itself, not here.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import welmevex.ldqpirh.ffour.R;

public class NoteFrament_ViewBinding implements Unbinder
{

    @UiThread
    public NoteFrament_ViewBinding(final NoteFrament target, View source)
    {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
    }
}

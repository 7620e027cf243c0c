/*
 * Connects HomeFrament's view fields to the views inside source by id and sends clicks on input,
 * btn1 and btn2 to its onClick method. Each lookup is a required find, which fails with the quoted
 * field description if the id is absent or the view has another type.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import welmevex.ldqpirh.ffour.R;

public class HomeFrament_ViewBinding implements Unbinder
{

    @UiThread
    public HomeFrament_ViewBinding(final HomeFrament target, View source)
    {
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
        // The view is looked up once as a plain View so the same object can be cast into the field
        // and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onClick'");
        target.input = Utils.castView(view, R.id.input, "field 'input'", QMUIAlphaImageButton.class);
        // The debouncing listener drops repeat clicks that come in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onClick'");
        target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onClick'");
        target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // fl is only bound, with no listener; HomeFrament places its banner ad in it.
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
    }
}

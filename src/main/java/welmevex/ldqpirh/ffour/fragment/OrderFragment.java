/*
 * Shows one 30-book slice of the BookDatabase list, picked by the type argument. The first 8 books
 * go in a 4-column grid and the rest in a vertical list, under a pull-to-refresh header that only
 * closes. newInstance puts the type in the arguments and the callback in a field, and a tap on
 * either list records the book and hands it to that callback. initViews reads the type back, so
 * the fragment has to be created through newInstance.
 */
package welmevex.ldqpirh.ffour.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.List;

import welmevex.ldqpirh.ffour.R;
import welmevex.ldqpirh.ffour.data.BookDatabase;
import welmevex.ldqpirh.ffour.data.ModelCallback;
import welmevex.ldqpirh.ffour.ad.AdFragment;
import welmevex.ldqpirh.ffour.adapter.BookAdapter;
import welmevex.ldqpirh.ffour.adapter.BookAdapter2;
import welmevex.ldqpirh.ffour.decoration.GridSpaceItemDecoration;
import welmevex.ldqpirh.ffour.entity.Tab2Model;

public class OrderFragment extends AdFragment
{
    /**
     * Loaded when the fragment object is built, before any view exists; getItems needs at least
     * 120 entries here.
     */
    private List<Tab2Model> items = BookDatabase.queryAllBooks();
    private BookAdapter bookAdapter;
    private BookAdapter2 bookAdapter2;

    public static OrderFragment newInstance(int type, ModelCallback listener)
    {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        // The callback is kept only in a field, not in the Bundle; the null checks in the click
        // handlers cover an instance that has none.
        fragment.setListener(listener);
        return fragment;
    }

    private ModelCallback listener;

    @BindView(R.id.list2)
    RecyclerView list2;

    @BindView(R.id.list1)
    RecyclerView list1;

    @BindView(R.id.smart)
    SmartRefreshLayout smartRefreshLayout;
    private Tab2Model selectedItem;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews()
    {
        // getArguments() holds the type only when the fragment came from newInstance.
        int type = getArguments().getInt("type");

        list1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spacing of 16 dp, converted to pixels, is used for both gap values of the 4-column grid.
        list1.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(getContext(),16), QMUIDisplayHelper.dp2px(getContext(), 16)));
        bookAdapter = new BookAdapter(null);
        // Example: type 3 selects items 0 to 29; items 0 to 7 fill this grid, and items 8 to 29
        // (22 books) go to list2.
        bookAdapter.addData(getItems(type).subList(0, 8));
        list1.setAdapter(bookAdapter);
        bookAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener()
            {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
                {
                    selectedItem = bookAdapter.getItem(position);
                    // Taps are only recorded when no callback was supplied.
                    if (listener != null)
                        listener.accept(selectedItem);
                }
            });

        list2.setLayoutManager(new LinearLayoutManager(getContext()));
        bookAdapter2 = new BookAdapter2(null);
        // getItems is called twice on the same slice; the second call only supplies its size, 30,
        // as the end index.
        bookAdapter2.addData(getItems(type).subList(8, getItems(type).size()));
        list2.setAdapter(bookAdapter2);
        bookAdapter2.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener()
            {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position)
                {
                    selectedItem = bookAdapter2.getItem(position);
                    if (listener != null)
                        listener.accept(selectedItem);
                }
            });

        ClassicsHeader header = new ClassicsHeader(activity);
        header.setSpinnerStyle(SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setPrimaryColorsId(R.color.colorPrimary, R.color.black);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener(){
                @Override
                public void onRefresh(RefreshLayout refreshLayout)
                {
                    // Only closes the header; the book data is not reloaded.
                    smartRefreshLayout.finishRefresh();
                }
            });
    }

    /**
     * Maps type to a fixed 30-item window: 1 gives 60 to 89, 2 gives 90 to 119, 3 gives 0 to 29,
     * and any other value, including 0, gives 30 to 59. subList returns a view backed by items and
     * throws IndexOutOfBoundsException if items is shorter than the window's end.
     */
    public List<Tab2Model> getItems(int type)
    {
        switch (type)
        {
            case 1:
                return items.subList(60, 90);
            case 2:
                return items.subList(90, 120);
            case 3:
                return items.subList(0, 30);
            default:
                return items.subList(30, 60);
        }
    }

    public void setListener(ModelCallback listener)
    {
        this.listener = listener;
    }
}

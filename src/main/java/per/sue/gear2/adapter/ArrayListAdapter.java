package per.sue.gear2.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters backed by a list of T. Subclasses make the rows in getView and,
 * when a row is tapped, tell the listener from {@link #getArrayListAdapterListener()}.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

    /**
     * Told which row, and which item, the user tapped.
     */
    public interface ArrayListAdapterListener<T> {
        void onItemClick(int position, T data);
    }

    private final Context context;
    private List<T> list = new ArrayList<>();
    private ArrayListAdapterListener<T> arrayListAdapterListener;

    public ArrayListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The items shown; never null.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Shows the given items instead of the current ones; null shows none.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public ArrayListAdapterListener<T> getArrayListAdapterListener() {
        return arrayListAdapterListener;
    }

    public void setArrayListAdapterListener(ArrayListAdapterListener<T> arrayListAdapterListener) {
        this.arrayListAdapterListener = arrayListAdapterListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

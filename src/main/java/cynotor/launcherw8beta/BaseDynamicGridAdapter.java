/*
 * Backs a reorderable grid with three lists kept in step by position: the items, their images, and
 * ids numbered 0 to n-1 once, at construction. A move takes the entry at the old position out of
 * all three lists and inserts it at the new one, so an item, its image and its id always share one
 * index. Stable ids are reported, so the grid can follow a tile by its id across moves. The grid
 * reads the column count, fixed here, when the adapter is set.
 */
package cynotor.launcherw8beta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for DynamicGridView. It keeps the lists it is given, not copies, so a reorder shows in
 * the caller's lists too; each item keeps its id when it moves.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {

    private final Context mContext;
    private final List<Object> mItems;
    private final List<Drawable> mImages;
    private final List<Long> mIds = new ArrayList<Long>();
    private final int mColumnCount;

    @SuppressWarnings("unchecked")
    protected BaseDynamicGridAdapter(Context context, List<?> items, List<Drawable> images, int columnCount) {
        mContext = context;
        mItems = (List<Object>) items;
        mImages = images;
        mColumnCount = columnCount;
        for (long id = 0; id < items.size(); id++) {
            mIds.add(id);
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mIds.get(position);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return mColumnCount;
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // Remove then insert. For example, moving 0 to 2 in [A, B, C, D] removes A to give [B, C,
        // D], then inserts it at 2 to give [B, C, A, D]. The images list must be at least as long
        // as the items list, or this step fails.
        mItems.add(newPosition, mItems.remove(originalPosition));
        mImages.add(newPosition, mImages.remove(originalPosition));
        mIds.add(newPosition, mIds.remove(originalPosition));
        // Redraws the grid from the new order.
        notifyDataSetChanged();
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }
}

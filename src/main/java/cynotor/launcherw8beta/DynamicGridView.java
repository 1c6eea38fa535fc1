/*
 * Adds a drag mode to the framework grid. While edit mode is on, each move event maps the finger
 * to a cell. If that cell differs from the carried one and the adapter allows it, the adapter
 * moves the carried item there and mMobilePosition follows it. startEditMode sets the carried
 * position, and a lift or cancel clears it, after which moves do nothing. Edit mode itself ends
 * only through stopEditMode; the drop listener is told of the lift. The adapter must implement
 * DynamicGridAdapterInterface, because both setAdapter and the move handling cast to it.
 */
package cynotor.launcherw8beta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView with an edit mode: the tile picked up in startEditMode follows the finger cell by
 * cell, reordered through the adapter, until the finger is lifted.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDropListener mDropListener;
    private OnDragListener mDragListener;
    private boolean mEditMode = false;
    private int mMobilePosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Takes the column count from the adapter, so an adapter that lacks the interface fails
        // here with a ClassCastException.
        setNumColumns(((DynamicGridAdapterInterface) adapter).getColumnCount());
    }

    public void setOnDropListener(OnDropListener dropListener) {
        mDropListener = dropListener;
    }

    public void setOnDragListener(OnDragListener dragListener) {
        mDragListener = dragListener;
    }

    public void startEditMode(int position) {
        mEditMode = true;
        mMobilePosition = position;
        // Keeps the pager from taking the drag as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (mDragListener != null) {
            mDragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        mEditMode = false;
        mMobilePosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditMode) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                DynamicGridAdapterInterface adapter = (DynamicGridAdapterInterface) getAdapter();
                // Example: carrying 0 with the finger over cell 2 calls reorderItems(0, 2), and
                // the carried position becomes 2. Further moves inside cell 2 do nothing because
                // target now equals mMobilePosition. A point between cells gives INVALID_POSITION
                // and is skipped.
                if (mMobilePosition != INVALID_POSITION && target != INVALID_POSITION
                        && target != mMobilePosition && adapter.canReorder(target)) {
                    int oldPosition = mMobilePosition;
                    adapter.reorderItems(oldPosition, target);
                    mMobilePosition = target;
                    if (mDragListener != null) {
                        mDragListener.onDragPositionsChanged(oldPosition, target);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Leaves mEditMode set. The drop listener decides whether to call stopEditMode.
                mMobilePosition = INVALID_POSITION;
                if (mDropListener != null) {
                    mDropListener.onActionDrop();
                }
                break;
        }
        // In edit mode every event is consumed, ACTION_DOWN included, so the grid's own click and
        // scroll handling never runs.
        return true;
    }
}

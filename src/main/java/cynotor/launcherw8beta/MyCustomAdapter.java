/*
 * Fills a list view from two lists, names and icons, which must have the same length and order.
 * The row count follows names, and a recycled row is refilled, not inflated again.
 */
package cynotor.launcherw8beta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * App list rows: the icon and the name at the same position of the two lists.
 */
public class MyCustomAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    private final List<Drawable> icons;

    public MyCustomAdapter(Context context, List<String> names, List<Drawable> icons) {
        this.context = context;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the list adds the row itself. A reused row only
            // has its icon and text replaced.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.row_icon)).setImageDrawable(icons.get(position));
        ((TextView) convertView.findViewById(R.id.row_name)).setText(names.get(position));
        return convertView;
    }
}

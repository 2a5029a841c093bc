/*
 * Feeds a list view from three parallel arrays: each row shows the values, descriptions and images
 * entries at the same position. The row count comes from values alone, so the other two arrays
 * need at least as many items.
 */
package com.sellaza.cottonereader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PathsAdapter extends BaseAdapter {
    Context context;
    private final String[] values;
    private final String[] descriptions;
    private final int[] images;

    public PathsAdapter(Context _context, String[] _values, String[] _descriptions, int[] _images) {
        super();
        context = _context;
        values = _values; descriptions = _descriptions; images = _images;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Holds a row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView tvTitle;
        TextView tvDescription;
        ImageView ivPathIcon;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;

        // A null view means there is no row to recycle: a new one is inflated from path_item
        // without attaching it to parent, since the list adds it itself.
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater viewInflater = LayoutInflater.from(context);

            view = viewInflater.inflate(R.layout.path_item, parent, false);
            viewHolder.tvTitle = view.findViewById(R.id.tvTitle);
            viewHolder.tvDescription = view.findViewById(R.id.tvDescription);
            viewHolder.ivPathIcon = view.findViewById(R.id.ivPathIcon);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tvTitle.setText(values[position]);
        viewHolder.tvDescription.setText(descriptions[position]);
        viewHolder.ivPathIcon.setImageResource(images[position]);

        return view;
    }

    /**
     * Row ids are simply the positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}

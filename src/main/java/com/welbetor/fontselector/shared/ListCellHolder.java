/*
 * Caches the four subviews of a list row once per holder, so binding a row avoids repeated
 * findViewById lookups.
 */
package com.welbetor.fontselector.shared;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.fontselector.R;

/**
 * Holds the views of layout_list_value_cell_on: a title, a detail text, an accessory image and a
 * separator.
 */
public class ListCellHolder extends RecyclerView.ViewHolder {
    public final TextView textLabel;
    public final TextView detailTextLabel;
    private final ImageView accessoryImageView;
    private final View separator;

    public ListCellHolder(View itemView) {
        super(itemView);
        textLabel = itemView.findViewById(R.id.text_label);
        detailTextLabel = itemView.findViewById(R.id.detail_text_label);
        accessoryImageView = itemView.findViewById(R.id.accessory_image_view);
        separator = itemView.findViewById(R.id.separator);
    }

    /**
     * ListCellHolderAccessoryType has only the indicator constant, so any non-null type loads the
     * indicator drawable. A null type leaves the current image unchanged.
     */
    public void setAccessoryType(Context context, ListCellHolderAccessoryType type) {
        if (type == ListCellHolderAccessoryType.indicator) {
            accessoryImageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.i_indicator));
        }
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setSeparatorVisibility(int visibility) {
        separator.setVisibility(visibility);
    }
}

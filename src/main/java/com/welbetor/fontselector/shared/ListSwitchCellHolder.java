/*
 * Caches a settings row's switch and separator once per holder, so binding the row needs no
 * further lookups.
 */
package com.welbetor.fontselector.shared;

import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.fontselector.R;

/**
 * Holds the views of layout_list_switch_cell: a switch with its title, and a separator.
 */
public class ListSwitchCellHolder extends RecyclerView.ViewHolder {
    /**
     * Callers set the switch's state and listener directly.
     */
    public final Switch aSwitch;
    private final View separator;

    public ListSwitchCellHolder(View itemView) {
        super(itemView);
        aSwitch = itemView.findViewById(R.id.state_switch);
        separator = itemView.findViewById(R.id.separator);
    }

    public void setSeparatorVisibility(int visibility) {
        separator.setVisibility(visibility);
    }
}

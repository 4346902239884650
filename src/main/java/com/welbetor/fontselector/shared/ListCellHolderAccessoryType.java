/*
 * Lists the kinds of trailing image a ListCellHolder row can show.
 */
package com.welbetor.fontselector.shared;

public enum ListCellHolderAccessoryType {
    indicator
}

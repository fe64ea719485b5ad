/*
 * Callback for a click on a list item, identified by its position.
 */
package com.talvaro.read.ui.listener;

public interface OnItemClickListener {

    void onItemClick(int pos);

}

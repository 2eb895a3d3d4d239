/*
 * Declares callbacks for a click and a long click on an item view at a position.
 */
package com.cynemex.view.xrecyclerview;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View itemView, int position);

    void onItemLongClick(View itemView, int position);
}

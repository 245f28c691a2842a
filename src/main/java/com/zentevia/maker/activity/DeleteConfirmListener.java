/*
 * Positive-button handler for the delete confirmation, built with the item the user chose. It
 * looks the item up by id in the activity's shared list. When found, it removes the item,
 * refreshes the adapter, saves the list, shows a toast and updates the empty-state layout.
 */
package com.zentevia.maker.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zentevia.maker.model.HyperLinkItem;

class DeleteConfirmListener
        implements MaterialDialog.SingleButtonCallback
{
    DeleteConfirmListener(final MainActivity activity, final HyperLinkItem item)
    {
        super();
        this.activity = activity;
        this.item = item;
    }
    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        Log.w("Unity Ads", "goAhead: " + this.activity.selectedItem.getTitle());
        // The lookup compares ids rather than object identity. A result of -1 means the item is no
        // longer listed, and then nothing changes.
        final int selectedPos = this.activity.indexOfItem(this.item);
        Log.w("msg", "delete selectedPos: " + selectedPos);
        if (selectedPos >= 0) {
            this.activity.hyperLinkItems.remove(selectedPos);
            this.activity.adapter.replaceItems(this.activity.hyperLinkItems);
            this.activity.saveItems();
            this.activity.showToast("Hyperlink deleted successfully!", Toast.LENGTH_SHORT);
            Log.w("Unity Ads", "delete hyperLinkItems: " + this.activity.hyperLinkItems.size());
            // After the removal, the empty-state layout appears if the last item is gone.
            if (this.activity.hyperLinkItems.size() > 0) {
                this.activity.emptyLayout.setVisibility(View.GONE);
            }
            else {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    final MainActivity activity;

    final HyperLinkItem item;
}

/*
 * Second half of the edit flow, where validateInput reports its verdict to onValidated. A valid
 * verdict runs updateItem through AppUtils.runAction. updateItem writes the new title, URL and
 * modified date into the item, stores it back in the activity's list, saves, refreshes the adapter
 * and closes the activity's edit dialog. An invalid verdict puts an error on the URL field.
 */
package com.zentevia.maker.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.zentevia.maker.model.HyperLinkItem;

import utils.AppUtils;

import utils.CalendarUtils;

class EditValidationCallback
        implements MainActivity.ValidationCallback
{

    EditValidationCallback(EditClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    private void updateItem(final HyperLinkItem item, final EditText edTitle, final EditText edHyperlink)
    {

        // The item is found by id. A result of -1 means it left the list meanwhile, for example
        // through a delete; then nothing is written, but the dialog still closes.
        final int selectedPos = this.clickListener.activity.indexOfItem(item);
        Log.w("msg", "myMethod selectedPos: " + selectedPos);
        if (selectedPos >= 0) {
            // These setters change the item object itself, the one the adapter handed to the edit
            // handler.
            item.setTitle(edTitle.getText().toString());
            item.setUrl(edHyperlink.getText().toString());
            Log.w("msg", "myMethod edHyperlink: " + edHyperlink.getText().toString());
            item.setModifiedDate(CalendarUtils.currentDate("dd-MMM-yyyy HH:mm"));
            // This stores activity.selectedItem at that position. The adapter's edit handler set
            // selectedItem to the same item that opened this dialog.
            this.clickListener.activity.hyperLinkItems.set(selectedPos, this.clickListener.activity.selectedItem);
            this.clickListener.activity.saveItems();
            this.clickListener.activity.adapter.replaceItems(this.clickListener.activity.hyperLinkItems);
            Log.w("msg", "myMethod updateList: " + ((HyperLinkItem)this.clickListener.activity.hyperLinkItems.get(0)).getUrl());
        }

        this.clickListener.activity.editDialog.cancel();
        if (this.clickListener.activity.hyperLinkItems.size() > 0) {
            this.clickListener.activity.emptyLayout.setVisibility(View.GONE);
        }
        else {
            this.clickListener.activity.emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onValidated(final boolean isValid) {
        if (isValid) {
            AppUtils.runAction(clickListener.activity.activity, () -> this.updateItem(this.clickListener.item, this.clickListener.edTitle, this.clickListener.edHyperlink));
        }
        else {
            this.clickListener.edHyperlink.setError("Please Enter Valid Url");
            CalendarUtils.focusField(this.clickListener.activity, this.clickListener.edHyperlink);
        }

    }

    final EditClickListener clickListener;
}

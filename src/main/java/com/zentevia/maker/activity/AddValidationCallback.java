/*
 * Second half of the add flow, where MainActivity.validateInput reports its verdict to
 * onValidated. A valid verdict runs addItem through AppUtils.runAction. addItem builds an item
 * from the two fields, appends it to the activity's shared list, refreshes the adapter, saves the
 * list and closes the sheet. An invalid verdict puts an error on the URL field.
 */
package com.zentevia.maker.activity;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentevia.maker.model.HyperLinkItem;

import utils.AppUtils;

import utils.CalendarUtils;

class AddValidationCallback
        implements MainActivity.ValidationCallback
{
    AddValidationCallback(AddClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    private void addItem(final EditText edTitle, final EditText edHyperlink, final int nextID, final BottomSheetDialog bottomSheetDialog)
    {
        HyperLinkItem item = new HyperLinkItem();
        item.setTitle(edTitle.getText().toString());
        item.setUrl(edHyperlink.getText().toString());
        item.setCreatedDate(CalendarUtils.currentDate("dd-MMM-yyyy HH:mm"));
        item.setModifiedDate(CalendarUtils.currentDate("dd-MMM-yyyy HH:mm"));
        // The id is one past the highest id seen when the sheet opened. Int addition happens
        // before string concatenation, so 7 + 1 + "" gives "8", and an empty list gives "1".
        item.setId(nextID + 1 + "");
        clickListener.activity.hyperLinkItems.add(item);
        clickListener.activity.adapter.replaceItems(clickListener.activity.hyperLinkItems);
        clickListener.activity.saveItems();
        bottomSheetDialog.cancel();
        // The list now holds at least the item just added, so this branch hides the empty-state
        // layout.
        if (clickListener.activity.hyperLinkItems.size() > 0) {
            clickListener.activity.emptyLayout.setVisibility(View.GONE);
        }
        else {
            clickListener.activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onValidated(boolean isValid)
    {
        if (isValid)
        {
            AppUtils.runAction(clickListener.activity.activity, () -> addItem(clickListener.edTitle, clickListener.edHyperlink, clickListener.nextID, clickListener.bottomSheetDialog));

        }
        else
        {
            clickListener.edHyperlink.setError("Please Enter Valid Url");
            CalendarUtils.focusField(clickListener.activity, clickListener.edHyperlink);
        }

    }

    final AddClickListener clickListener;
}

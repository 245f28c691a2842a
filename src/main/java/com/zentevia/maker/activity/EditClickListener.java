/*
 * Click handler for the edit dialog's save button. It holds the activity, both fields and the item
 * being edited. On click it starts MainActivity.validateInput with an EditValidationCallback,
 * which reads these fields back once the URL check finishes.
 */
package com.zentevia.maker.activity;

import android.view.View;
import android.widget.EditText;

import com.zentevia.maker.model.HyperLinkItem;

import utils.CalendarUtils;

class EditClickListener
        implements View.OnClickListener
{
    EditClickListener(final MainActivity activity, final EditText edTitle, final EditText edHyperlink, final HyperLinkItem item)
    {
        super();
        this.activity = activity;
        this.edTitle = edTitle;
        this.edHyperlink = edHyperlink;
        this.item = item;
    }
    @Override
    public void onClick(final View v) {

        this.activity.validateInput(edTitle, this.edHyperlink, new EditValidationCallback(this));
        // The keyboard is hidden right away; the validation result arrives later from the
        // background check.
        CalendarUtils.hideKeyboard(this.activity.activity);


    }

    final MainActivity activity;

    final EditText edTitle;

    final EditText edHyperlink;

    final HyperLinkItem item;
}

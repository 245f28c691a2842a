/*
 * Click handler for the add sheet's save button. It keeps the activity, both input fields, the
 * highest existing id and the sheet. On click it asks MainActivity.validateInput to check the
 * fields and passes an AddValidationCallback, which reads these same fields back when the check
 * finishes.
 */
package com.zentevia.maker.activity;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

class AddClickListener
        implements View.OnClickListener
{
    AddClickListener(final MainActivity activity, final EditText edTitle, final EditText edHyperlink, final int nextID, final BottomSheetDialog dialog)
    {
        super();
        this.activity = activity;
        this.edTitle = edTitle;
        this.edHyperlink = edHyperlink;
        this.nextID = nextID;
        this.bottomSheetDialog = dialog;
    }
    final MainActivity activity;
    final EditText edTitle;
    final EditText edHyperlink;
    final int nextID;
    final BottomSheetDialog bottomSheetDialog;

    @Override
    public void onClick(View v)
    {
        activity.validateInput(edTitle, edHyperlink, new AddValidationCallback(this));

    }

}

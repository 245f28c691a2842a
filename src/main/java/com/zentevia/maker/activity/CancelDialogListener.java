/*
 * Negative-button handler for the delete confirmation. Its onClick does nothing, so choosing it
 * leaves the list and storage untouched.
 */
package com.zentevia.maker.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogListener
        implements MaterialDialog.SingleButtonCallback
{
    CancelDialogListener(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
    }

    final MainActivity activity;
}

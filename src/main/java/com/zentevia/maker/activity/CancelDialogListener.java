package com.zentevia.maker.activity;

import A0.f_2;

/**
 * Negative button of the delete dialog. It takes no action of its own.
 */
class CancelDialogListener
        implements f_2.g_2
{
    CancelDialogListener(final MainActivity activity)
    {
        super();
        this.activity = activity;
    }
    @Override
    public void a(final f_2 dialog, final A0.b_2 which) {
    }

    final MainActivity activity;
}

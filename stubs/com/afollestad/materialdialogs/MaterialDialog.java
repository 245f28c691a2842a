/*
 * Builds a platform AlertDialog whose two buttons call the Builder's callbacks; unlike the
 * material-dialogs library, which skips a callback that was never set, this stub calls it without
 * a null check, so pressing a button whose onPositive or onNegative was not set throws.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in, in stubs/, for the material-dialogs library's MaterialDialog (its served builds need the
 * pre-AndroidX support library): a title, a text and two buttons on the platform's AlertDialog.
 * Each button closes the dialog and calls its callback.
 */
public class MaterialDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private int title;
        private int content;
        private int positiveText;
        private int negativeText;
        private SingleButtonCallback positiveCallback;
        private SingleButtonCallback negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder content(int content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }

    private final AlertDialog dialog;

    private MaterialDialog(final Builder builder) {
        this.dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.positiveCallback.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.negativeCallback.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

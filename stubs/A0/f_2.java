package A0;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in, in stubs/, for the confirm-dialog library the app was made with (not served under
 * this name): a title, a text and two buttons on the platform's AlertDialog. Each button closes the
 * dialog and calls its callback.
 */
public class f_2 {
    public interface g_2 {
        void a(f_2 dialog, b_2 which);
    }

    public static class d_2 {
        private final Context context;
        private int title;
        private int content;
        private int positiveText;
        private int negativeText;
        private g_2 positiveCallback;
        private g_2 negativeCallback;

        public d_2(Context context) {
            this.context = context;
        }

        public d_2 m(int title) {
            this.title = title;
            return this;
        }

        public d_2 c(int content) {
            this.content = content;
            return this;
        }

        public d_2 k(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public d_2 g(int negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public d_2 j(g_2 positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public d_2 i(g_2 negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public f_2 a() {
            return new f_2(this);
        }
    }

    private final AlertDialog dialog;

    private f_2(final d_2 builder) {
        this.dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.positiveCallback.a(f_2.this, b_2.POSITIVE);
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.negativeCallback.a(f_2.this, b_2.NEGATIVE);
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

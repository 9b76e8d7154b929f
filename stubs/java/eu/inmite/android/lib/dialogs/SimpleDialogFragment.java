// Stand-in for the android-styled-dialogs class eu.inmite.android.lib.dialogs.SimpleDialogFragment
// (not served by any registry). A small working dialog: an android.app.AlertDialog built from the
// builder's texts; a button click dismisses it and goes, with the request code, to the target
// fragment if it is an ISimpleDialogListener, else to the activity if it is one.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

    public static final String TAG = "simple_dialog";
    public static final int DEFAULT_REQUEST_CODE = 0;

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive_button";
    private static final String ARG_NEGATIVE = "negative_button";
    private static final String ARG_NEUTRAL = "neutral_button";
    private static final String ARG_REQUEST_CODE = "request_code";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    /**
     * Builds a plain platform AlertDialog from the arguments, unlike the real library, which draws
     * its own styled dialog layout. Cancelling with the back key or an outside touch reaches no
     * listener in this stub, whereas the library also reports a cancel with the request code.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        String title = args.getString(ARG_TITLE);
        if (title != null) {
            b.setTitle(title);
        }
        String message = args.getString(ARG_MESSAGE);
        if (message != null) {
            b.setMessage(message);
        }
        String positive = args.getString(ARG_POSITIVE);
        if (positive != null) {
            b.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener l = getDialogListener();
                    if (l != null) {
                        l.onPositiveButtonClicked(getRequestCode());
                    }
                }
            });
        }
        String negative = args.getString(ARG_NEGATIVE);
        if (negative != null) {
            b.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener l = getDialogListener();
                    if (l != null) {
                        l.onNegativeButtonClicked(getRequestCode());
                    }
                }
            });
        }
        String neutral = args.getString(ARG_NEUTRAL);
        if (neutral != null) {
            b.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISimpleDialogListener l = getDialogListener();
                    if (l != null) {
                        l.onNeutralButtonClicked(getRequestCode());
                    }
                }
            });
        }
        return b.create();
    }

    protected int getRequestCode() {
        Bundle args = getArguments();
        return args != null ? args.getInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE) : DEFAULT_REQUEST_CODE;
    }

    protected ISimpleDialogListener getDialogListener() {
        Fragment target = getTargetFragment();
        if (target instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) target;
        }
        if (getActivity() instanceof ISimpleDialogListener) {
            return (ISimpleDialogListener) getActivity();
        }
        return null;
    }

    public static class SimpleDialogBuilder {
        private final FragmentManager fragmentManager;
        private final Bundle args = new Bundle();
        private boolean cancelable = true;
        private String tag = TAG;

        protected SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            args.putInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE);
        }

        public SimpleDialogBuilder setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            args.putString(ARG_POSITIVE, text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            args.putString(ARG_NEGATIVE, text);
            return this;
        }

        public SimpleDialogBuilder setNeutralButtonText(String text) {
            args.putString(ARG_NEUTRAL, text);
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            args.putInt(ARG_REQUEST_CODE, requestCode);
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleDialogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setArguments(args);
            fragment.setCancelable(cancelable);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}

// Stand-in for the android-styled-dialogs interface
// eu.inmite.android.lib.dialogs.ISimpleDialogListener (not served by any registry): button clicks
// of a SimpleDialogFragment, each with the dialog's request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}

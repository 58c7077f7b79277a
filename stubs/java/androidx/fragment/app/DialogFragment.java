// Stand-in for androidx.fragment:fragment's androidx.fragment.app.DialogFragment: a fragment whose
// view (from onCreateView) is the content of an android.app.Dialog, shown from onStart.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public static final int STYLE_NORMAL = 0;

    private int theme;
    private boolean cancelable = true;
    private Dialog dialog;
    private boolean dismissed = true;

    /**
     * Only STYLE_NORMAL exists here, so the style adds nothing; theme 0 means the default dialog
     * theme.
     */
    public void setStyle(int style, int theme) {
        this.theme = theme;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    private void dismissInternal(boolean fromDialog) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (dialog != null) {
            // Called here rather than posted by the dialog, so it runs before onDestroy.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!fromDialog) {
                onDismiss(dialog);
            }
        }
        if (manager != null) {
            manager.beginTransaction().remove(this).commit();
        }
    }

    @Override
    View performCreateView(LayoutInflater inflater, ViewGroup container) {
        // The dialog is always a plain Dialog built here; there is no overridable onCreateDialog,
        // unlike androidx, where subclasses can supply their own dialog through it.
        dialog = new Dialog(requireContext(), theme);
        dialog.setCancelable(cancelable);
        // No cancel listener is set and there is no onCancel here, so a back press or outside
        // touch reaches the fragment only as onDismiss.
        dialog.setOnDismissListener(this);
        View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            if (!dismissed) {
                dismissed = true;
                onDismiss(dialog);
            }
            dialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true);
    }
}

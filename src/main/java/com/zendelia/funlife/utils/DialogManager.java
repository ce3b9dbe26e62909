package com.zendelia.funlife.utils;

import android.app.Dialog;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows queued dialogs one at a time, highest priority first. count holds how many are queued or
 * showing.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public boolean canShowDialog = false;
    private final List<Dialog> dialogs = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();
    private Dialog currentDialog;
    private final MutableLiveData<Integer> count = new MutableLiveData<>(0);

    public boolean isCanShowDialog() {
        return canShowDialog;
    }

    public void setCanShowDialog(boolean canShowDialog) {
        this.canShowDialog = canShowDialog;
        if (canShowDialog) showNext();
    }

    public MutableLiveData<Integer> getCount() {
        return count;
    }

    public Dialog getCurrentDialog() {
        return currentDialog;
    }

    public void addDialog(Dialog dialog, int priority) {
        if (dialog == null || dialog == currentDialog || dialogs.contains(dialog)) return;
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) index++;
        dialogs.add(index, dialog);
        priorities.add(index, priority);
        updateCount();
        showNext();
    }

    private void showNext() {
        // A dialog whose page has gone (closed under it, without a dismiss) no longer holds the queue.
        if (currentDialog != null && !ActivityUtils.isActivityAlive(currentDialog.getContext())) {
            currentDialog = null;
            updateCount();
        }
        if (!canShowDialog || currentDialog != null || dialogs.isEmpty()) return;
        Dialog dialog = dialogs.remove(0);
        priorities.remove(0);
        currentDialog = dialog;
        dialog.setOnDismissListener(d -> {
            if (currentDialog == d) currentDialog = null;
            updateCount();
            showNext();
        });
        try {
            dialog.show();
        } catch (Exception e) {
            // The dialog's window is gone (its activity finished): skip it.
            LogUtils.e(e.toString());
            currentDialog = null;
            updateCount();
            showNext();
        }
    }

    private void updateCount() {
        count.postValue(dialogs.size() + (currentDialog == null ? 0 : 1));
    }

    /**
     * Drops the queued dialogs; the one showing stays.
     */
    public void clearDialogList() {
        dialogs.clear();
        priorities.clear();
        updateCount();
    }

    /**
     * Drops the queue, dismisses the dialog showing and stops showing until reOpen.
     */
    public void clear() {
        canShowDialog = false;
        clearDialogList();
        Dialog dialog = currentDialog;
        currentDialog = null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        updateCount();
    }

    public void reOpen() {
        setCanShowDialog(true);
    }
}

// Stand-in for Play services Tasks (not served by the registry): a listener of a task.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}

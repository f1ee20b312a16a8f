/*
 * Handles the confirm click of a bottom sheet that deletes a list of APK paths. It dismisses the
 * dialog, then finds each path's item in the fragment's adapter and deletes the file on disk. Only
 * when the delete succeeds does it remove the item, notify the adapter at that position and drop
 * the view holders bound to the path. Afterwards the function bar stays visible only while some
 * item is still checked, and the list is hidden once it is empty.
 */
package app.ui.listener;

import android.view.View;

import com.ixvilin.phonebooster.adapter.ApkFilesAdapter;
import com.ixvilin.phonebooster.fragment.ApkFilesFragment;

import app.model.ApkItem;
import app.util2.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ApkDeleteClickListener implements View.OnClickListener {
    public final ApkFilesFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    /**
     * Each element is cast to String in onClick.
     */
    public final List paths;

    @Override
    public final void onClick(View view) {
        ApkFilesFragment fragment = this.fragment;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        List paths = this.paths;
        dialog.dismiss();
        Iterator pathIterator = paths.iterator();
        while (true) {
            boolean hasNext = pathIterator.hasNext();
            // index restarts at 0 for every path, so it counts the matching item's position within
            // adapter.items for this path alone.
            int index = 0;
            if (!hasNext) {
                break;
            }

            String path = (String) pathIterator.next();
            Logger.logWithTag(null, "Remove " + path);
            ApkFilesAdapter adapter = fragment.adapter;
            if (path != null) {
                List<ApkItem> items = adapter.items;
                // Null paths and a null or empty item list are skipped. Any exception during
                // search or deletion is only logged, and the loop moves on to the next path.
                if (items != null && items.size() > 0) {
                    try {
                        Iterator<ApkItem> itemIterator = adapter.items.iterator();
                        ApkItem found;
                        // find the item with this path and its position in the list
                        while (true) {
                            if (!itemIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = itemIterator.next();
                            if (found.path.equals(path)) {
                                break;
                            }
                            index++;
                        }
                        // The adapter changes only when a match exists and File.delete returns
                        // true. For example, a path matching the third item gives index 2, which
                        // leads to notifyItemRangeRemoved(2, 1).
                        if (found != null && new File(path).delete()) {
                            adapter.items.remove(found);
                            adapter.notifyItemRangeRemoved(index, 1);
                            // Holders bound to the path are gathered during the loop and removed
                            // together after it, not while iterating viewHolders.
                            ArrayList<ApkFilesAdapter.ApkFileViewHolder> removedHolders = new ArrayList<>();
                            for (ApkFilesAdapter.ApkFileViewHolder holder : adapter.viewHolders) {
                                if (holder.path.equals(path)) {
                                    removedHolders.add(holder);
                                }
                            }
                            if (removedHolders.size() > 0) {
                                adapter.viewHolders.removeAll(removedHolders);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logWithTag(null, e.toString());
                    }
                }
            }
        }

        // These visibility updates run once, after every path is handled, so they reflect the
        // final adapter state.
        if (fragment.adapter.hasCheckedItem()) {
            fragment.linearLayoutFunction.setVisibility(View.VISIBLE);
        } else {
            fragment.linearLayoutFunction.setVisibility(View.INVISIBLE);
        }

        if (fragment.adapter.getItemCount() == 0) {
            fragment.recyclerViewApkFiles.setVisibility(View.INVISIBLE);
            return;
        }

        fragment.recyclerViewApkFiles.setVisibility(View.VISIBLE);
    }

    public ApkDeleteClickListener(ApkFilesFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog, List paths) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.paths = paths;
    }
}

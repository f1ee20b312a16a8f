package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtils {
    public static void setupLinearLayout(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        // Replaces any layout manager the view already has; orientation and
        // reverseLayout are passed to it unchanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }
}

package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewUtils {
    public static void setupLinearLayout(int i, boolean z, RecyclerView recyclerView) {
        // Replaces any layout manager the view already has; i and z are passed to it unchanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), i, z));
    }
}

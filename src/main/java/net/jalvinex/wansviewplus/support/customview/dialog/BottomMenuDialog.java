/*
 * Presents a caller-supplied list of MenuItem entries as a full-width list pinned to the bottom of
 * the screen. The constructor only stores the context and list; onCreate sizes the window, wires
 * tap-to-dismiss on the outer layout and attaches MenuAdapter, which reads the same list by
 * reference. show refreshes the adapter, so changes made to that list between showings appear on
 * the next show. Tapping an entry closes the dialog and then hands the tapped view to that entry's
 * click listener, if it has one.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.universal.R;

public class BottomMenuDialog extends Dialog {
    private Context context;
    private List<MenuItem> items;
    private MenuAdapter adapter;

    /**
     * The list is kept by reference, not copied, and getItemCount reads it directly, so a null
     * list fails once the adapter is queried.
     */
    public BottomMenuDialog(@NonNull Context context, List<MenuItem> items) {
        super(context, R.style.FullscreenDialogWithAnim);
        this.context = context;
        this.items = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_bottom_menu_dialog);

        Window dialogWindow = this.getWindow();
        // The context must be an Activity for this cast; its screen width in pixels is used as the
        // window width.
        WindowManager wm = ((Activity) context).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        params.width = width;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Taps that land on this layout rather than on a menu row close the dialog.
        ConstraintLayout outsideLayout = (ConstraintLayout) findViewById(R.id.lyt_bottom_menu_outside);
        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.view_bottom_menu_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void show() {
        // On its first call super.show creates the dialog, which runs onCreate and builds the
        // adapter; calling notifyDataSetChanged before that would hit a null adapter. After that
        // it rebinds rows from the current contents of items.
        super.show();
        adapter.notifyDataSetChanged();
    }

    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuItemViewHolder> {

        @NonNull
        @Override
        public MenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_bottom_menu_item, viewGroup, false);
            return new MenuItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemViewHolder viewHolder, int i) {
            // The row position is written into the label's tag on every bind, so the click handler
            // finds the right item even after the holder is reused for another row.
            MenuItem item = items.get(i);
            viewHolder.label.setTitle(item.getTitle().toString());
            viewHolder.label.setTag(i);
            viewHolder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the item's listener runs; an item with a null
                    // listener only closes the menu.
                    BottomMenuDialog.this.dismiss();
                    int position = (int) v.getTag();
                    View.OnClickListener listener = items.get(position).getListener();
                    if (listener != null) {
                        // the view's tag is replaced by the item's tag before the listener runs
                        v.setTag(items.get(position).getTag());
                        listener.onClick(v);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MenuItemViewHolder extends RecyclerView.ViewHolder {
            ShortLabelView label;

            MenuItemViewHolder(@NonNull View itemView) {
                super(itemView);
                label = (ShortLabelView) itemView.findViewById(R.id.view_bottom_menu_label);
            }
        }
    }

    /**
     * Holds a title and a click listener given at construction; the title reaches the label
     * through toString, so any spans in a CharSequence are dropped.
     */
    public static class MenuItem {
        private CharSequence title;
        private Object tag;
        private View.OnClickListener listener;

        public MenuItem(CharSequence title, View.OnClickListener listener) {
            this.title = title;
            this.listener = listener;
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public Object getTag() {
            return tag;
        }

        public CharSequence getTitle() {
            return title;
        }
    }
}

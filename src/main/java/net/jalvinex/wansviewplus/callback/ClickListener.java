package net.jalvinex.wansviewplus.callback;

// Forwards a click to the handler together with the id this listener was created with.
public final class ClickListener implements android.view.View.OnClickListener {
    final ClickHandler handler;
    final int id;
    public ClickListener(ClickHandler handler, int id) {
        this.handler = handler;
        this.id = id;
    }
    @Override
    public void onClick(android.view.View view) {
        handler.onClick2(this.id, view);
    }
    /**
     * The id lets one handler serve several views and tell which of them was clicked.
     */
    public interface ClickHandler {
        void onClick2(int id, android.view.View view);
    }
}

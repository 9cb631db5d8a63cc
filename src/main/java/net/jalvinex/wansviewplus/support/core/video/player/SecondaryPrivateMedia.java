package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import net.jalvinex.wansviewplus.databinding.ViewSecondaryPrivatePlayerBinding;
import net.jalvinex.wansviewplus.support.core.video.MyRender;

/**
 * The second lens's picture of a two-lens camera: a surface drawn by the renderer the primary
 * PrivateMedia hands out (getMinorRender), so it needs no player of its own.
 */
public class SecondaryPrivateMedia extends FrameLayout {

    private final ViewSecondaryPrivatePlayerBinding binding;

    public SecondaryPrivateMedia(@NonNull Context context) {
        this(context, null);
    }

    public SecondaryPrivateMedia(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewSecondaryPrivatePlayerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Must come before the view is shown: the surface starts drawing when it is attached. */
    public void setMyRender(MyRender render) {
        binding.playerSurface.setRenderer(render);
        render.setView(binding.playerSurface);
    }
}

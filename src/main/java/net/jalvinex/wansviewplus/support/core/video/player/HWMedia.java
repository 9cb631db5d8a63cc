package net.jalvinex.wansviewplus.support.core.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The private live player chosen when hardware decoding is switched on (HWUtil.useHW): the same
 * stream, link and controls as PrivateMedia.
 */
public class HWMedia extends PrivateMedia {

    public HWMedia(@NonNull Context context) {
        super(context);
    }
}

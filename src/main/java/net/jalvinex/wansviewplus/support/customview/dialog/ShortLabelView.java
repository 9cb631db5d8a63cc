/*
 * LabelView variant that inflates view_short_label into itself and supplies only the container and
 * the title, with its head and tail lines shown or hidden by XML attributes. Comment, description,
 * head and tail stay null, so the base class skips them.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.universal.R;

public class ShortLabelView extends LabelView {

    /**
     * As in LabelView, this path never runs initView, so no layout is inflated.
     */
    public ShortLabelView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_short_label, this);
        findViewById(R.id.view_head_line).setVisibility(headLineVisible ? VISIBLE : GONE);
        findViewById(R.id.view_tail_line).setVisibility(tailLineVisible ? VISIBLE : GONE);
        container = findViewById(R.id.lyt_label);
        title = findViewById(R.id.txt_label_title);
    }

    public ShortLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

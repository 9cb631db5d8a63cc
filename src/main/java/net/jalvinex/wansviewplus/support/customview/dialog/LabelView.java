/*
 * Base for label rows inflated from XML. The attribute-set constructor reads the LabelView
 * styleable attributes into fields and calls the subclass's initView to inflate a layout and
 * assign the child views. It then applies the background, head and tail drawables, texts and
 * colors to whichever children exist. Children a subclass leaves null are skipped both there and
 * in the public setters, which return early for them. A subclass may therefore expose only some of
 * title, comment, description, head and tail; only container is required.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.universal.R;

public abstract class LabelView extends ConstraintLayout {

    /**
     * Assigned by initView; any of these may stay null except container, which the attribute
     * constructor uses without a check.
     */
    protected View head;
    protected ConstraintLayout container;
    protected TextView title;
    protected TextView comment;
    protected TextView description;
    protected View tail;

    /**
     * Read from XML attributes before initView runs, so initView may use them, as ShortLabelView
     * does for its lines.
     */
    protected boolean headLineVisible;
    protected boolean tailLineVisible;
    protected int backgroundColor;
    protected Drawable headDrawable;
    protected String titleText;
    protected int titleColor;
    protected String commentText;
    protected int commentColor;
    protected String descriptionText;
    protected int descriptionColor;
    protected Drawable tailDrawable;

    /**
     * Called from the attribute constructor before the subclass constructor body and its field
     * initializers run, so it may rely only on the context and the fields above; it must assign
     * container.
     */
    protected abstract void initView(Context context);

    /**
     * Reads no attributes and never calls initView, so all child views stay null and every setter
     * returns without effect.
     */
    public LabelView(Context context) {
        super(context);
    }

    public View getTail() {
        return tail;
    }

    public View getHead() {
        return head;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDescription() {
        return description;
    }

    public TextView getComment() {
        return comment;
    }

    /**
     * Each setter checks its view for null, since subclasses need not provide it, and prints
     * instead of rethrowing any exception, so a bad value or resource id does not reach the
     * caller.
     */
    public void setTitle(String text) {
        try {
            if (title == null) {
                return;
            }
            title.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(@StringRes int resId) {
        try {
            if (title == null) {
                return;
            }
            title.setText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleColor(@ColorInt int color) {
        try {
            if (title == null) {
                return;
            }
            title.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setComment(String text) {
        try {
            if (comment == null) {
                return;
            }
            comment.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setComment(@StringRes int resId) {
        try {
            if (comment == null) {
                return;
            }
            comment.setText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCommentColor(@ColorInt int color) {
        try {
            if (comment == null) {
                return;
            }
            comment.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescription(String text) {
        try {
            if (description == null) {
                return;
            }
            description.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescription(@StringRes int resId) {
        try {
            if (description == null) {
                return;
            }
            description.setText(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDescriptionColor(@ColorInt int color) {
        try {
            if (description == null) {
                return;
            }
            description.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also makes the head visible, since the attribute constructor hides it when no drawable was
     * given; only NotFoundException is caught here.
     */
    public void setHead(@DrawableRes int resId) {
        try {
            if(head == null){
                return;
            }
            head.setBackground(getResources().getDrawable(resId));
            head.setVisibility(VISIBLE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the tail's visibility as it is.
     */
    public void setTail(@DrawableRes int resId) {
        try {
            if(tail == null){
                return;
            }
            tail.setBackground(getResources().getDrawable(resId));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read below by index into this styleable array, so each index must match
        // the array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, net.jalvinex.wansviewplus.R.styleable.LabelView);

        // Defaults: lines hidden, background colorPrimary, text colors gray_first; missing strings
        // and drawables come back null.
        headLineVisible = typedArray.getBoolean(1, false);
        tailLineVisible = typedArray.getBoolean(10, false);
        backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.colorPrimary));
        headDrawable = typedArray.getDrawable(6);
        titleText = typedArray.getString(8);
        titleColor = typedArray.getColor(9, getResources().getColor(R.color.gray_first));
        commentText = typedArray.getString(2);
        commentColor = typedArray.getColor(3, getResources().getColor(R.color.gray_first));
        descriptionText = typedArray.getString(4);
        descriptionColor = typedArray.getColor(5, getResources().getColor(R.color.gray_first));
        tailDrawable = typedArray.getDrawable(7);

        // Recycled before initView; every value needed later has already been copied into fields.
        typedArray.recycle();
        initView(context);
        // container is dereferenced without a null check, so initView must set it.
        container.setBackgroundColor(backgroundColor);
        if (head != null) {
            // A head with no drawable is removed with GONE rather than left blank.
            if (headDrawable == null) {
                head.setVisibility(GONE);
            }else{
                head.setBackground(headDrawable);
                head.setVisibility(VISIBLE);
            }
        }
        if (title != null) {
            // A missing attribute string is null, which sets empty text and clears any text the
            // layout had.
            title.setText(titleText);
            title.setTextColor(titleColor);
        }
        if (comment != null) {
            comment.setText(commentText);
            comment.setTextColor(commentColor);
        }
        if (description != null) {
            description.setText(descriptionText);
            description.setTextColor(descriptionColor);
        }
        if (tail != null) {
            // A null tailDrawable clears the tail's background.
            tail.setBackground(tailDrawable);
        }
    }

}

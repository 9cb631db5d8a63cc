/*
 * Shows language choices as rows and keeps at most one of them selected. setLanguages replaces the
 * backing list. Binding maps each language code to a label string, and the selected row gets a
 * visible check icon and a bold label. Tapping a row calls selectItem, which unmarks the earlier
 * selection, marks the tapped bean and notifies both rows so they rebind with the new styling.
 * getSelectedLanguage reads the choice back from the same bean list.
 */
package net.jalvinex.wansviewplus.main.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.universal.R;
import net.jalvinex.wansviewplus.util.LocaleHelper;
import net.jalvinex.wansviewplus.support.core.bean.LanguageBean;

/**
 * The adapter is untyped, so every holder access in binding casts to LanguageViewHolder.
 */
public class LanguageAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, but setLanguages can replace it with null. getItemCount,
     * getSelectedLanguage and selectItem all check for null.
     */
    private List<LanguageBean> languages;
    private LayoutInflater inflater;

    public LanguageAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        languages = new ArrayList<>();
    }
    @Override
    public int getItemCount() {

        return null == languages ? 0 : languages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        // Both the bean and the captured click position come from the holder's adapter position,
        // not from the index parameter.
        LanguageBean languageBean = languages.get(viewHolder.getAdapterPosition());

        final int position = viewHolder.getAdapterPosition();

        // The label comes from the language code. A code not listed here leaves the label text as
        // it was, which on a recycled row means the previous row's text.
        switch (languageBean.getLanguage()) {
            case "auto":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_auto);
                break;
            case "en":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_en);
                break;
            case "fr":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_fr);
                break;
            case "zh":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_zh);
                break;
            case "zh_HK":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_zh_hk);
                break;
            case "ja":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_ja);
                break;
            case "vi":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_vi);
                break;
            case "es":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_es);
                break;
            case "de":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_de);
                break;
            case "it":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_it);
                break;
            case "cs":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_cs);
                break;
            case "tr":
                ((LanguageViewHolder)viewHolder).label.setText(R.string.me_language_tr);
                break;
        }

        // Both branches set the icon visibility and the typeface, so a recycled row never keeps
        // the styling of its earlier item.
        if (languageBean.isSelected()) {
            ((LanguageViewHolder)viewHolder).checkIcon.setVisibility(View.VISIBLE);
            ((LanguageViewHolder)viewHolder).label.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            ((LanguageViewHolder)viewHolder).checkIcon.setVisibility(View.GONE);
            ((LanguageViewHolder)viewHolder).label.setTypeface(Typeface.DEFAULT);
        }

        ((LanguageViewHolder)viewHolder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_language, viewGroup, false);
        return new LanguageViewHolder(view);
    }



    /**
     * The list is stored as given, not copied, and selectItem changes the selection flags of these
     * same beans.
     */
    public void setLanguages(List<LanguageBean> data) {
        this.languages = data;
        notifyDataSetChanged();
    }

    /**
     * Returns the code of the first selected item. If nothing is selected or the list is null, it
     * falls back to LocaleHelper.getAppLanguage().
     */
    public String getSelectedLanguage() {
        if (null != languages) {
            for (LanguageBean bean : languages) {
                if (bean.isSelected()) {
                    return bean.getLanguage();
                }
            }
        }
        return LocaleHelper.getAppLanguage();
    }

    /**
     * Only the first selected bean found is cleared, because of the break. For example, with item
     * 2 selected, tapping item 5 clears item 2, marks item 5 and notifies both. Tapping item 2
     * again clears it and re-marks it, which notifies row 2 twice.
     */
    private void selectItem(int position) {
        if (null == languages) {
            return;
        }
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).isSelected()) {
                languages.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        languages.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    /**
     * Caches the row's root view, label and check icon when the row is inflated.
     */
    private class LanguageViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView label;
        private ImageView checkIcon;

        private LanguageViewHolder(View view) {
            super(view);
            this.rootView = view;
            label = view.findViewById(R.id.tv_language);
            checkIcon = view.findViewById(R.id.iv_selected);
        }
    }
}

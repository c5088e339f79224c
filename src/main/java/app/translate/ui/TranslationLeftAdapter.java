/*
 * Binds a TranslationItem into the left-hand list layout for a MultiType adapter.
 * onCreateViewHolder inflates item_text_left_translator without attaching it to its parent, and
 * the holder looks up its two text views once. Each onBindViewHolder call then copies sourceText
 * and targetText into those views. The item's mode is not read here.
 */
package app.translate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;

import app.translate.model.TranslationItem;

import me.drakeet.multitype.ItemViewBinder;

public class TranslationLeftAdapter extends ItemViewBinder<TranslationItem, TranslationLeftAdapter.LeftViewHolder> {

    @Override
    public void onBindViewHolder(LeftViewHolder holder, TranslationItem item) {
        holder.sourceView.setText(item.sourceText);
        holder.targetView.setText(item.targetText);
    }

    @Override
    public LeftViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LeftViewHolder(inflater.inflate(R.layout.item_text_left_translator, parent, false));
    }

    public static class LeftViewHolder extends RecyclerView.ViewHolder {

        public final TextView sourceView;
        public final TextView targetView;


        /**
         * Views are found once per holder so that rebinding reuses them without any further
         * lookups.
         */
        public LeftViewHolder(View itemView) {
            super(itemView);
            sourceView = itemView.findViewById(R.id.source_text);
            // Target text is shown in the view whose id is source_target.
            targetView = itemView.findViewById(R.id.source_target);
        }
    }
}

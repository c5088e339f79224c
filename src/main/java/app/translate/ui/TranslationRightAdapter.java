/*
 * Binds a TranslationItem into the right-hand list layout and, when a user is present, loads that
 * user's photo into the row's image view with rounded corners. The Context used for image loading
 * is taken from the view last inflated in onCreateViewHolder. Binding therefore depends on at
 * least one holder having been created, and RecyclerView creates a holder before it binds one.
 */
package app.translate.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevan.R;
import com.dallevan.util.UserUtil;

import app.translate.model.TranslationItem;
import app.ui.imageloader.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class TranslationRightAdapter extends ItemViewBinder<TranslationItem, TranslationRightAdapter.RightViewHolder> {

    /**
     * One Context is shared by every holder, and it is overwritten each time a holder is created.
     */
    public Context context;

    @Override
    public void onBindViewHolder(RightViewHolder holder, TranslationItem item) {
        holder.sourceView.setText(item.sourceText);
        holder.targetView.setText(item.targetText);
        // If there is no user, this bind leaves the avatar view unchanged.
        if (UserUtil.getInstance().hasUser()) {
            // The photo URL comes from the shared UserUtil instance, so every row shows the same
            // avatar.
            ImageLoader.loadImageRounded(context, UserUtil.getInstance().getUser().getPhotoUrl(), holder.avatarView, 19);

        }
    }

    @Override
    public RightViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_text_right_translator, parent, false);
        // The Context is captured here so that onBindViewHolder can pass it to ImageLoader.
        context = v.getContext();
        return new RightViewHolder(v);
    }

    public static class RightViewHolder extends RecyclerView.ViewHolder {

        public final TextView sourceView;
        public final TextView targetView;
        public ImageView avatarView;

        public RightViewHolder(View itemView) {
            super(itemView);
            sourceView = itemView.findViewById(R.id.source_text);
            targetView = itemView.findViewById(R.id.source_target);
            // This field is not final, unlike the two text views.
            avatarView = itemView.findViewById(R.id.image_view);
        }
    }
}

/*
 * Binds media resources into horizontal cards, each holding three ViewStubs, one per file type: 1
 * for a video player, 0 for a live player and 2 for a still image. Each bind sizes the card with a
 * 0.8 factor and inflates the stub for the item's type, or takes it back from the stub's tag if
 * this row inflated it before. The cover is then loaded into that view. Only video rows get a
 * player with a URL, tagged with the adapter position, while live rows get just their preview
 * image.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.dallevan.R;
import com.dallevan.bean.ResourcesBean;

import java.util.List;

public class ResourceAdapter extends BaseRecyclerAdapter<ResourcesBean> {

    /**
     * These fields hold the view of the most recently bound item of each type, not one per row.
     */
    public View videoView;  //视频播放器
    public View liveView;  //直播
    public View imageView;   //图片

    public ResourceAdapter(List<ResourcesBean> data, Activity context) {
        super(context, R.layout.item_area_detail_h, data);
    }

    @Override
    public void setViewContent(CommonViewHolder holder, ResourcesBean itemData) {
        ConstraintLayout recyclerview_item = holder.getRootView().findViewById(R.id.recyclerview_item);
        holder.setLayoutWidth(holder.getRootView().getContext(), recyclerview_item, 0.8f);
        ViewStub vs_video = holder.getView(R.id.vs_video);
        ViewStub vs_live_player = holder.getView(R.id.vs_live_player);
        ViewStub vs_image = holder.getView(R.id.vs_image);
        //判断是否加载三者其中的一个
        if (itemData.getFileType() == 1 && vs_video != null) {
            //加载视频播放器
            try {
                // A ViewStub can be inflated only once. A second call throws
                // IllegalStateException; the view this row inflated earlier is then read back
                // from the stub's tag.
                videoView = vs_video.inflate();
                vs_video.setTag(videoView);
            } catch (IllegalStateException i) {
                videoView = (View) vs_video.getTag();
            }
            VideoPlayerView videoPlayerView = videoView.findViewById(R.id.exo_play_context_id);
            // A new player is built on every bind of a video row and is given the item's URL.
            ExoUserPlayer player = new VideoPlayerManager.Builder(0, videoPlayerView).create();
            player.setPlayUri(itemData.getUrl());
            // The tag ties the player to the row's adapter position.
            player.setTag(holder.getAdapterPosition());
            holder.loadImageUrl(holder.getRootView().getContext(), videoPlayerView.getPreviewImage(), itemData.getCoverUrl(), 6);   //预览图需要单独加载并设置给播放器
        }
        if (itemData.getFileType() == 0 && vs_live_player != null) {
            //直播
            try {
                liveView = vs_live_player.inflate();
                vs_live_player.setTag(liveView);
            } catch (IllegalStateException i) {
                liveView = (View) vs_live_player.getTag();
            }

            // Live rows only show the cover; no play URL is set here.
            VideoPlayerView videoPlayerView = liveView.findViewById(R.id.exo_play_context_id);
            holder.loadImageUrl(holder.getRootView().getContext(), videoPlayerView.getPreviewImage(), itemData.getCoverUrl(), 6);   //预览图需要单独加载并设置给播放器
        }
        if (itemData.getFileType() == 2 && vs_image != null) {
            //图片
            try {
                imageView = vs_image.inflate();
                vs_image.setTag(imageView);
            } catch (IllegalStateException i) {
                imageView = (View) vs_image.getTag();
            }
            ImageView iv = imageView.findViewById(R.id.context_id);
            holder.loadImageUrl(holder.getRootView().getContext(), iv, itemData.getCoverUrl(), 6);

        }

    }
}

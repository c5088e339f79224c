/*
 * Renders HTML in a text view and loads its images in the background, re-rendering as each one
 * arrives. text stores the HTML, collects each img src in order, and renders at once with
 * transparent placeholders. It then queues one load per url on the LoaderExecutors pool; each
 * result is posted to the main handler and kept only if the same HTML is still set. show rebuilds
 * the whole spannable each time: it aligns each image's paragraph as the callback chooses, makes
 * images clickable with their index, and replaces each link with a span that asks the callback
 * before opening a browser. imageUrls and bitmaps are changed only by text and by those posted
 * main-thread tasks.
 */
package com.dallevan.framework.richtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dallevan.framework.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.image.BitmapLoader;
import app.image.LoaderExecutors;

/**
 * 显示 html 富文本的 TextView。text（同义：setRichText、render）先显示文字，再用图片加载器
 * （bitmapLoader / setImageLoader / imageDownloader / imageLoader 设置）在 LoaderExecutors 的线程池里逐张加载 &lt;img&gt;，
 * 加载完在主线程刷新。每张图片排版前回调 RichTextCallback（可设置居中等），点击图片回调 onImageClick，
 * 点击链接回调 onLinkClick / onUrlClick，两者都不处理时用浏览器打开。
 */
public class XRichText extends AppCompatTextView {

    /**
     * Group 1 is the src value of an img tag in single or double quotes; unquoted values do not
     * match. For example, <IMG alt=x SRC = "a.png"> yields a.png, since case is ignored and spaces
     * may surround the equals sign.
     */
    public static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    /** 一张图片所在段落的排版 */
    public static class ParagraphBuilder {
        /**
         * url is the ImageSpan's source, and position is the image's index among the image spans
         * in order.
         */
        public final String url;
        public final int position;
        /**
         * LEFT unless a callback changes it; show maps LEFT to normal, CENTER to centre and RIGHT
         * to opposite alignment.
         */
        public Style style = Style.LEFT;

        public ParagraphBuilder(String url, int position) {
            this.url = url;
            this.position = position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }

        /**
         * Same as setStyle.
         */
        public void gravity(Style style) {
            setStyle(style);
        }
    }

    /** 在主线程执行的任务，由 LoaderExecutors 的主线程 Handler 执行 */
    public interface MainThreadTask {
        void execute();
    }

    /**
     * 回调。图片段落排版的几个方法（onParagraphBuild、onBuildParagraph、onBuild、onParagraph、configureImage、onImageFix）
     * 作用相同，重写任意一个即可。onLinkClick / onUrlClick 返回 true 表示已处理该链接。
     */
    public static class RichTextCallback {
        public void onParagraphBuild(ParagraphBuilder builder) {
        }

        public void onBuildParagraph(ParagraphBuilder builder) {
        }

        public void onBuild(ParagraphBuilder builder) {
        }

        public void onParagraph(ParagraphBuilder builder) {
        }

        public void configureImage(ParagraphBuilder builder) {
        }

        public void onImageFix(ParagraphBuilder builder) {
        }

        /**
         * urls is the view's live imageUrls list, not a copy, and position is the image's index
         * among the spans built in show.
         */
        public void onImageClick(List<String> urls, int position) {
        }

        public boolean onLinkClick(String url) {
            return false;
        }

        /**
         * Asked only when onLinkClick returns false; if either hook returns true, the browser is
         * not opened.
         */
        public boolean onUrlClick(String url) {
            return false;
        }

        /**
         * Calls every paragraph hook on the same builder in this fixed order, so when several set
         * a style, the last one wins.
         */
        public void fix(ParagraphBuilder builder) {
            onParagraphBuild(builder);
            onBuildParagraph(builder);
            onBuild(builder);
            onParagraph(builder);
            configureImage(builder);
            onImageFix(builder);
        }
    }

    /**
     * Both may be null. Without a callback, links use the default handling and no image hooks run;
     * without a loader, images stay as placeholders.
     */
    public RichTextCallback callback;
    public BitmapLoader loader;
    /**
     * Starts empty so show works before any text is set; text never stores null.
     */
    public String html = "";
    /**
     * imageUrls lists the img sources in match order, duplicates included; bitmaps keys them by
     * url, so a repeated url shares one bitmap.
     */
    public final List<String> imageUrls = new ArrayList<>();
    public final Map<String, Bitmap> bitmaps = new HashMap<>();

    public XRichText(Context context) {
        this(context, null);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void callback(RichTextCallback callback) {
        this.callback = callback;
    }

    public void setCallback(RichTextCallback callback) {
        callback(callback);
    }

    public void bitmapLoader(BitmapLoader loader) {
        this.loader = loader;
    }

    public void setImageLoader(BitmapLoader loader) {
        bitmapLoader(loader);
    }

    public void imageDownloader(BitmapLoader loader) {
        bitmapLoader(loader);
    }

    public void imageLoader(BitmapLoader loader) {
        bitmapLoader(loader);
    }

    public void setRichText(String html) {
        text(html);
    }

    public void render(String html) {
        text(html);
    }

    public void text(String text) {
        // current holds this call's HTML so late loads from an earlier call can tell they are
        // stale. The check is by string equality, so setting the same HTML again lets loads from
        // the earlier call still apply.
        final String current = html = text == null ? "" : text;
        imageUrls.clear();
        bitmaps.clear();
        Matcher matcher = IMG.matcher(html);
        while (matcher.find()) {
            imageUrls.add(matcher.group(1));
        }
        // Needed for the ClickableSpans set in show to receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // The first render happens before any load, so the text appears at once with 1x1
        // transparent placeholders.
        show();
        if (loader == null) {
            return;
        }
        // The loader is captured so a later bitmapLoader call does not affect loads already
        // queued.
        final BitmapLoader bitmapLoader = loader;
        // One load is queued per entry, so a url that appears twice is loaded twice.
        for (final String url : new ArrayList<>(imageUrls)) {
            LoaderExecutors.getExecutor().execute(() -> {
                Bitmap bitmap = null;
                try {
                    // Runs on a pool thread; only IOException is caught here.
                    bitmap = bitmapLoader.load(url);
                } catch (IOException e) {
                    Log.e("XRichText", "load image failed: " + url + " " + e.getMessage());
                }
                final Bitmap loaded = bitmap;
                // The result goes back to the main thread because the view and bitmaps are changed
                // only there.
                Message.obtain(LoaderExecutors.getMainHandler(), 0, (MainThreadTask) () -> {
                    // 内容已换掉或加载失败时不刷新
                    if (loaded != null && current.equals(html)) {
                        bitmaps.put(url, loaded);
                        // Each arriving image re-renders the whole HTML, so n images cause n + 1
                        // full renders.
                        show();
                    }
                }).sendToTarget();
            });
        }
    }

    /** 已加载的图片按控件宽度等比缩小，未加载的用透明占位 */
    public Drawable getDrawable(String url) {
        Bitmap bitmap = bitmaps.get(url);
        // A 1x1 transparent drawable keeps the image span in place until its bitmap arrives.
        if (bitmap == null) {
            Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
            placeholder.setBounds(0, 0, 1, 1);
            return placeholder;
        }
        // getWidth is 0 before layout, so the screen width is used instead.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // Images are only shrunk, never enlarged. For example, a 1600x900 bitmap with maxWidth 800
        // gets scale 0.5 and bounds 800x450, while a 600x400 bitmap stays 600x400.
        float scale = bitmap.getWidth() > maxWidth ? (float) maxWidth / bitmap.getWidth() : 1f;
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        return drawable;
    }

    public void show() {
        // Html.fromHtml calls getDrawable for each img, so loaded bitmaps appear and the rest get
        // placeholders.
        SpannableStringBuilder sb = new SpannableStringBuilder(Html.fromHtml(html, this::getDrawable, null));
        ImageSpan[] imageSpans = sb.getSpans(0, sb.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            // This index lines up with imageUrls only when every img tag both matched IMG and
            // produced a span.
            final int position = i;
            int start = sb.getSpanStart(imageSpans[i]), end = sb.getSpanEnd(imageSpans[i]);
            ParagraphBuilder builder = new ParagraphBuilder(imageSpans[i].getSource(), i);
            // The callback sets the style before the alignment span is built from it.
            if (callback != null) {
                callback.fix(builder);
            }
            // 对齐作用于整段，所以扩到图片所在段落的首尾
            int paragraphStart = start, paragraphEnd = end;
            while (paragraphStart > 0 && sb.charAt(paragraphStart - 1) != '\n') paragraphStart--;
            while (paragraphEnd < sb.length() && sb.charAt(paragraphEnd) != '\n') paragraphEnd++;
            // The span is extended through the trailing newline so it ends on a paragraph
            // boundary, as SPAN_PARAGRAPH requires. For example, in "ab\n[img]\ncd" the image's
            // paragraph runs from after the first newline through the second.
            if (paragraphEnd < sb.length()) paragraphEnd++;
            Layout.Alignment alignment = builder.style == Style.CENTER ? Layout.Alignment.ALIGN_CENTER
                    : builder.style == Style.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            sb.setSpan(new AlignmentSpan.Standard(alignment), paragraphStart, paragraphEnd, Spanned.SPAN_PARAGRAPH);
            // Tapping an image reports its index to the callback.
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        callback.onImageClick(imageUrls, position);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan urlSpan : sb.getSpans(0, sb.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = sb.getSpanStart(urlSpan), end = sb.getSpanEnd(urlSpan);
            // The original URLSpan is removed so only the replacement handles the tap.
            sb.removeSpan(urlSpan);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The browser opens only when there is no callback or both link hooks return
                    // false; onUrlClick is not asked once onLinkClick returns true.
                    if (callback == null || !(callback.onLinkClick(url) || callback.onUrlClick(url))) {
                        try {
                            // A url that no app can open raises ActivityNotFoundException, which
                            // is logged instead of crashing.
                            widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            Log.e("XRichText", "no activity for link: " + url + " " + e.getMessage());
                        }
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replaces the whole text, so no spans remain from earlier renders.
        setText(sb);
    }
}

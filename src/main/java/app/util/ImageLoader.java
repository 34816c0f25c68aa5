/*
 * Singleton wrapper over Glide that loads a URL into an ImageView with different placeholder,
 * error-drawable and cache settings, and resolves relative image paths into full URLs. Several
 * load methods catch OutOfMemoryError as well as exceptions and then clear Glide's memory cache
 * instead of crashing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import app.store.AppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altatia.video.R;

public class ImageLoader {

    /**
     * The nested holder class is initialized on the first getInstance call, which JVM class
     * initialization makes lazy and thread-safe without locking.
     */
    private static class Holder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 显示普通图片
     */
    public void loadImage(Activity context, String url, ImageView imageView, int placeHolder) {
        // Glide rejects requests bound to a destroyed activity, so the call returns early; the
        // context is not null-checked here, unlike the other load methods.
        if (context.isDestroyed())
            return;
        try {
            // Skipping both the memory and disk caches makes every call fetch the image again; the
            // same resource is shown while loading and on failure.
            Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .into(imageView);
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
            clearMemory(context);
        }
    }


    /**
     * 显示普通图片 无占位
     *
     */
    public void loadImageWithDefault(Context context, String url, ImageView imageView) {
        try {
            if (context != null) {
                // The memory cache is skipped but Glide's default disk cache remains, so repeat
                // loads can come from disk; nothing is shown while loading.
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(true)
                        .error(R.drawable.ic_drama_def_bg_v)
                        .into(imageView);
            }
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
            clearMemory(context);
        }
    }

    /**
     * 显示普通图片 带站位
     *
     */
    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeHolder) {
        try {
            if (context != null) {
                Glide.with(context)
                        .load(url)
                        .skipMemoryCache(true)
                        .placeholder(placeHolder)
                        .error(placeHolder)
                        .into(imageView);
            }
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
            clearMemory(context);
        }
    }

    /**
     * Uses Glide's default caching and shows a fixed drawable only when loading fails; an
     * OutOfMemoryError here is printed without clearing memory.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        try {
            if (context != null) {
                Glide.with(context)
                        .load(url)
                        .error(R.drawable.shape_g_r10_bg)
                        .into(imageView);
            }
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * 显示普通图片 小图占位
     *
     */
    public void loadImageWithPlaceholderOnly(Context context, String url, ImageView imageView, int placeHolderSm) {
        try {
            if (context != null) {
                Glide.with(context)
                        .load(url)
                        .placeholder(placeHolderSm)
                        .error(placeHolderSm)
                        .into(imageView);
            }
        } catch (OutOfMemoryError | Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * 清理glide内存
     */
    public static void clearMemory(Context context) {
        try {
            Glide.get(context).clearMemory();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * @param path 图片路径
     * @return 获取完整的图片路径
     */
    public static String getImageUrl(String path) {
        try {
            if (CommonUtils.isEmpty(path))
                return "";
            if (path.startsWith("http"))
                return path;
            else if (path.contains("/"))
                return AppConfig.getInstance().getOssDomain() + "/" + path;
            else {
                return "https://img.cdn.example/" + path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}

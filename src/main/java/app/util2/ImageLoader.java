/*
 * Static helpers around Glide for loading remote URLs, GIFs and bitmaps into views, plus file, URI
 * and bitmap utilities for picked photos. The loading methods pass the URL through
 * WebUtilsKt.normalizeImageUrl and apply the caller's RequestOptions when present. They catch
 * exceptions into logging.Logger.d, so load failures are logged rather than thrown. Adult items
 * are screened by isImageDisabled, which reads the last login's adult flag; screened items get a
 * local drawable instead of a fetch. Placeholder helpers pick drawables by ImageType, or at random
 * from a fixed set of seven.
 */
package app.util2;

import net.sytador.common.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.qlibrary.utils.UriHelper;

import com.bumptech.glide.request.transition.Transition;

public abstract class ImageLoader {

    /**
     * Receives the decoded bitmap's pixel width and height from loadImageSize.
     */
    public interface ImageSizeCallback {
        void onSize(int width, int height);
    }

    public static int getDefaultPlaceholder() {
        return R.drawable.img_5x7;
    }

    /**
     * THUMBNAIL and BANNER get their own drawables, and every other type falls to the default
     * branch.
     */
    public static int getPlaceholderForType(ImageType type) {
        switch (type) {
            case THUMBNAIL:
                return R.drawable.img_1x1;
            case BANNER:
                return R.drawable.img_sys_331x120;
            default:
                return R.drawable.img_3x4;
        }
    }

    /**
     * One shared Random serves every placeholder pick, rather than creating and seeding a new one
     * per call.
     */
    private static final Random random = new Random();

    private static int[] imgId = {
            R.drawable.img_random_1,
            R.drawable.img_random_2,
            R.drawable.img_random_3,
            R.drawable.img_random_4,
            R.drawable.img_random_5,
            R.drawable.img_random_6,
            R.drawable.img_random_7
    };

    /**
     * Picks one of the seven drawables with equal chance. The nextInt bound is the array length,
     * so the index is always in range.
     */
    public static int randomPlaceholder() {
        int index = random.nextInt(imgId.length);
        return imgId[index];
    }
    public static int getErrorPlaceholder() {
        return R.drawable.img_nodata;
    }

    /**
     * AUTOMATIC lets Glide choose what to cache per data source. loadImage applies it explicitly.
     */
    public static final DiskCacheStrategy defaultCache = DiskCacheStrategy.AUTOMATIC;

    /**
     * Shows a random drawable while loading and the type's drawable on error. RGB_565 uses two
     * bytes per pixel instead of four, and has no alpha channel.
     */
    public static RequestOptions createOptionsWithPlaceholder(ImageType type) {
        return new RequestOptions().placeholder(randomPlaceholder()).error(getPlaceholderForType(type)).format(DecodeFormat.PREFER_RGB_565);
    }

    /**
     * No loading placeholder is set; a random drawable appears only if the load fails.
     */
    public static RequestOptions createOptions() {
        return new RequestOptions().error(randomPlaceholder()).format(DecodeFormat.PREFER_RGB_565);
    }


    /**
     * Null options mean Glide's defaults. Glide.with can throw, for example for a destroyed
     * activity, and that exception is logged here.
     */
    public static void loadInto(Context context, String imageUrl, ImageView imageView, RequestOptions options) {
        try {
            RequestBuilder request = Glide.with(context)
                    .load(WebUtilsKt.normalizeImageUrl(imageUrl));


            if (options != null) request.apply(options).into(imageView);
            else request.into(imageView);

        } catch (Exception ex) {
            logging.Logger.d(ex);
        }
    }

    /**
     * subContext is used only for the adult check; the load itself uses the target view's own
     * context.
     */
    public static void loadIfAllowed(Context subContext, String url, ImageView target, RequestOptions options, boolean isAdult) {
        try {
            if (isImageDisabled(subContext, isAdult)) {
                target.setImageResource(getDefaultPlaceholder());
            } else {
                loadInto(target.getContext(), WebUtilsKt.normalizeImageUrl(url), target, options);
            }
        } catch (Exception ex) {
            logging.Logger.d(ex);
        }
    }

    /**
     * Loads a Bitmap into the caller's target. A null URL or null context ends the call without
     * touching the target.
     */
    public static void loadFromRequest(BitmapRequestData request) {
        try {
            if (request.getUrl() == null)
                return;

            Context context = request.getContext();
            if(context==null) return;

            RequestBuilder r = Glide.with(context)
                    .asBitmap()
                    .load(WebUtilsKt.normalizeImageUrl(request.getUrl()));

            RequestOptions o = request.getRequestOptions();
            if (o != null) {
                r = r.apply(o);
            }

            r.into(request.getTarget());
        } catch (Exception exception) {
            logging.Logger.d(exception);
        }
    }


    /**
     * Steps run in this order: optional random background, adult screen, URL check, scale
     * transform, caller options, listener, animation switch, then memory-cache use with the
     * default disk strategy before loading into the view.
     */
    public static void loadImage(ImageRequestData imageRequest) {
        try {
            ImageView imageView = imageRequest.getImageView();
            // The random background shows behind the image while it loads, and only when the view
            // has no background and the request asks for one.
            if (imageView != null && imageView.getBackground() == null && imageRequest.isFillRandomBgIfNull()) {
                imageView.setBackgroundResource(randomPlaceholder());
            }

            Context context = imageRequest.getContext();
            if (context == null || imageView == null) return;

            boolean isDisabled = isImageDisabled(context, imageRequest.isAdultProduct());
            if (isDisabled) {

                // When screened, views flagged with an overlay background get the no-data
                // drawable; the others get the default placeholder.
                if (imageRequest.hasOverlayBackground()) {
                    imageView.setImageResource(getErrorPlaceholder());
                } else {
                    imageView.setImageResource(getDefaultPlaceholder());
                }
                return;
            }

            // A null URL leaves the view as it is after the background step.
            if (imageRequest.getUrl() == null)
                return;

            RequestBuilder r = Glide.with(context)
                    .load(WebUtilsKt.normalizeImageUrl(imageRequest.getUrl()));

            RequestOptions o = imageRequest.getRequestOptions();

            // Any scale value other than the three listed adds no transform.
            switch (imageRequest.getImageScale()) {

                case FIT_CENTER:
                    r = (RequestBuilder) r.fitCenter();
                    break;
                case CENTER_CROP:
                    r = (RequestBuilder) r.centerCrop();
                    break;
                case CENTER_INSIDE:
                    r = (RequestBuilder) r.centerInside();
                    break;
                default:
                    break;
            }

            RequestListener requestListener2 = imageRequest.getRequestListener();

            if (o != null)
                r = r.apply(o);

            if (requestListener2 != null) {
                r = r.listener(requestListener2);
            }

            // dontAnimate turns off Glide's transition when the request does not want animation.
            if (imageRequest.isAnimate() == false) {
                r = (RequestBuilder) r.dontAnimate();
            }

            ((RequestBuilder) ((RequestBuilder) r.skipMemoryCache(false)).diskCacheStrategy(defaultCache)).into(imageView);

        } catch (Exception exception) {
            logging.Logger.d(exception);
        }
    }

    /**
     * Prefers a non-empty URL, otherwise a positive resource id; with neither, nothing loads. Both
     * paths decode as GIF.
     */
    public static void loadUrlOrId(GifRequestData gifRequestData) {
        try {
            ImageView imageView = gifRequestData.getImageView();

            Context context = gifRequestData.getContext();
            if (context == null || imageView == null) return;

            RequestBuilder r;
            if (gifRequestData.getUrl() != null && !gifRequestData.getUrl().isEmpty()) {
                if (gifRequestData.getUrl() == null)
                    return;
                r = Glide.with(context).asGif().load(WebUtilsKt.normalizeImageUrl(gifRequestData.getUrl()));
            } else if (gifRequestData.getResourceId() > 0)
                r = Glide.with(context).asGif().load(gifRequestData.getResourceId());
            else return;


            // Options and then the listener are applied as in loadImage, but no cache settings are
            // overridden here.
            RequestOptions o = gifRequestData.getRequestOptions();
            RequestListener requestListener2 = gifRequestData.getRequestListener();

            if (o != null)
                r = r.apply(o);

            if (requestListener2 != null)
                r = r.listener(requestListener2);

            if (gifRequestData.isAnimate() == false)
                ((RequestBuilder) r.dontAnimate()).into(imageView);
            else
                r.into(imageView);
        } catch (Exception e) {
            logging.Logger.d(e);
        }

    }

    /**
     * Follows loadImage except for the size override and the error drawable. Screened items always
     * get the default placeholder, and no explicit cache settings are applied.
     */
    public static void loadImageFit(ImageRequestData imageRequest) {

        try {
            ImageView imageView = imageRequest.getImageView();
            if (imageView != null && imageView.getBackground() == null && imageRequest.isFillRandomBgIfNull()) {
                imageView.setBackgroundResource(randomPlaceholder());
            }

            Context context = imageRequest.getContext();
            if (context == null || imageView == null)
                return;

            boolean isDisabled = isImageDisabled(context, imageRequest.isAdultProduct());
            if (isDisabled) {
                imageView.setImageResource(getDefaultPlaceholder());
                return;
            }

            if (imageRequest.getUrl() == null)
                return;

            // Integer.MIN_VALUE keeps the original image size
            RequestBuilder r = (RequestBuilder) Glide.with(context)
                    .load(WebUtilsKt.normalizeImageUrl(imageRequest.getUrl())).override(Integer.MIN_VALUE);

            RequestOptions o = imageRequest.getRequestOptions();

            switch (imageRequest.getImageScale()) {

                case FIT_CENTER:
                    r = (RequestBuilder) r.fitCenter();
                    break;
                case CENTER_CROP:
                    r = (RequestBuilder) r.centerCrop();
                    break;
                case CENTER_INSIDE:
                    r = (RequestBuilder) r.centerInside();
                    break;
                default:
                    break;
            }

            RequestListener requestListener2 = imageRequest.getRequestListener();

            if (o != null)
                r = r.apply(o);

            if (requestListener2 != null)
                r = r.listener(requestListener2);

            if (imageRequest.isAnimate() == false)
                r = (RequestBuilder) r.dontAnimate();


            r.into(imageView);

        } catch (Exception exception) {
            logging.Logger.d(exception);
        }
    }


    /**
     * Loads the bitmap only to report its dimensions. The image view must be non-null but is not
     * loaded into.
     */
    public static void loadImageSize(ImageRequestData imageRequest, ImageSizeCallback callback) {
        try {
            if (imageRequest.getUrl() == null)
                return;

            Context context = imageRequest.getContext();
            ImageView imageView = imageRequest.getImageView();

            if (context == null || imageView == null)
                return;

            RequestBuilder r = Glide.with(context)
                    .asBitmap()
                    .load(WebUtilsKt.normalizeImageUrl(imageRequest.getUrl()));

            // The anonymous target is not bound to a view; when the decoded bitmap is ready its
            // size is passed on. A null callback drops the result.
            r.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (callback != null) {
                        callback.onSize(resource.getWidth(), resource.getHeight());
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception exception) {
            logging.Logger.d(exception);
        }
    }


    // Adult images stay hidden unless the last login carried the adult flag
    public static boolean isImageDisabled(Context context, boolean isAdult) {
        // Non-adult items are never disabled. The flag must equal exactly "Y", so a null or
        // missing flag hides adult images.
        return isAdult && !"Y".equals(LoginPreferences.getInstance(context).getLastLoginAdultFlag());
    }


    /**
     * Absolute means the parsed URI has a non-empty host; a bare relative path such as img/a.png
     * has none.
     */
    public static boolean isAbsoluteUrl(String url) {
        UriHelper uriHelper = new UriHelper(url);
        String host = uriHelper.getHost();

        return !TextUtils.isEmpty(host);
    }

    /**
     * Relative names get a .dat suffix, so abc becomes abc.dat; absolute URLs are returned
     * unchanged.
     */
    public static String toFileName(String url) {

        if (!isAbsoluteUrl(url))
            return url + ".dat";

        return url;
    }

    /**
     * Cancels any pending Glide load for the view and releases its resource; any exception is
     * ignored.
     */
    public static void clearImage(View target) {
        if (target!=null) {
            try {
                Glide.with(target.getContext()).clear(target);
            } catch (Exception e) {}
        }
    }

    /**
     * The authority comes from the appFileProvider string resource and has to match the app's
     * declared FileProvider.
     */
    public static Uri getFileUri(Context context, String fileName) {
        File file = getCacheFile(context, fileName);
        return FileProvider.getUriForFile(context, context.getString(R.string.appFileProvider), file);
    }


    /**
     * Makes sure a ShopApp folder exists under the app's external files directory, with a .nomedia
     * marker that tells media scanners to skip it. It then returns the file object without
     * creating the file.
     */
    public static File getCacheFile(Context context, String fileName) {
        File testDir = context.getExternalFilesDir(null);
        String dirPath = testDir + "/" + "ShopApp";
        File dir = new File(dirPath);

        if (!dir.exists())
            dir.mkdir();

        String nomedia = dirPath + "/" + ".nomedia";
        File nomediaFile = new File(nomedia);
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (IOException exception) {
                logging.Logger.d(exception);
            }
        }

        dirPath = dirPath + "/" + fileName;

        return new File(dirPath);
    }


    /**
     * Reads the DATA column, or DISPLAY_NAME for gallery3d content URIs. If the query finds
     * nothing or fails, it falls back to the URI's own path component.
     */
    public static String getFilePath(Context context, Uri uri) {
        String path = null;

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        try {
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex;

                        if(uri.toString().startsWith("content://com.google.android.gallery3d")){
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                        }else{
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        }

                        path = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception ex) {
                logging.Logger.d(ex);
            }

        } catch (Exception exception) {
            logging.Logger.d(exception);
        }

        if (TextUtils.isEmpty(path)) {
            path = uri.getPath();
        }


        return path;
    }


    /**
     * Decodes only the bounds, then divides the longer image side by the longer screen side using
     * integer division. For a 4000x3000 image on a 1080x2400 screen, 4000/2400 gives 1; an
     * 8000-pixel side gives 3. The result is never below 1, and errors are logged and rethrown.
     */
    public static int calcInSampleSize(AppCompatActivity activity, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;

        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(inputStream, null, options);

            int width = options.outWidth;
            int height = options.outHeight;

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);

            int imgSize = Math.max(width, height);

            return Math.max(1, imgSize / maxSize);

        } catch (Exception e) {
            logging.Logger.d(e);
            throw e;
        }
    }

    /**
     * Keeps the aspect ratio while capping the longer side at maxSize. For 2000x1000 with maxSize
     * 1000, the scale is 0.5 and the result is 1000x500. Square images go through the height
     * branch, and images already within maxSize keep their size.
     */
    public static Bitmap scaleBitmap(Bitmap source, float maxSize) {
        float width = source.getWidth();
        float height = source.getHeight();

        if (width > height) {
            if (maxSize < width) {
                float scale = maxSize / width;
                width = maxSize;
                height = height * scale;
            }
        } else {
            if (maxSize < height) {
                float scale = maxSize / height;
                height = maxSize;
                width = width * scale;
            }
        }


        return Bitmap.createScaledBitmap(source, (int) width, (int) height, true);
    }

    /**
     * Rotates about the center. When a new bitmap is produced the source is recycled, so callers
     * must use the returned bitmap. On OutOfMemoryError the source comes back unrotated.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        if (degrees == 0)
            return source;

        if (source == null)
            return null;


        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, ((float) source.getWidth()) / 2, ((float) source.getHeight()) / 2);

        try {
            Bitmap bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            if (source != bmp) {
                source.recycle();
                source = bmp;
            }
        } catch (OutOfMemoryError e) {
            logging.Logger.d(e);
        }

        return source;
    }

    /**
     * Only the three plain rotation tags map to degrees; mirrored, transposed or undefined
     * orientations give 0.
     */
    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }


    /**
     * Uses the URI's path component as a file path; a missing file is ignored.
     */
    public static void deleteFile(Uri uri) {
        File file = new File(uri.getPath());
        if (file.exists())
            file.delete();
    }


}

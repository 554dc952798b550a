/*
 * Static helpers that build an ImageRequestBuilder or a set of Glide RequestOptions for an
 * ImageView and hand the request to ImageLoader. They differ in placeholders, scaling, rounded
 * corners, animation and whether an adult flag travels with the request. The two thumbnail helpers
 * split on a tablet flag: tablets load through loadIfAllowed with a rewritten URL.
 */
package home.holders;

import android.text.TextUtils;
import android.widget.ImageView;

import app.util2.ImageLoader;
import app.util2.ImageRequestBuilder;
import app.util2.ImageScaleType;
import app.util2.ImageType;

public abstract class ImageLoaders {

    public static void loadFitCenter(ImageView imageView, String imageUrl) {
        // A null or empty URL skips the request, so the view keeps what it already shows;
        // otherwise random-background fill is enabled.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequestBuilder builder = new ImageRequestBuilder(imageView, imageUrl)
                    .setFillRandomBgIfNull(true)
                    .setImageScale(ImageScaleType.FIT_CENTER);
            ImageLoader.loadImage(builder.build());
        }
    }

    public static void loadImageSimple(ImageView imageView, String url, String logEvent) {
        if (!TextUtils.isEmpty(url)) {
            // Same empty-URL skip as loadFitCenter, but random-background fill is off and no scale
            // type is set.
            ImageRequestBuilder builder = new ImageRequestBuilder(imageView, url).setFillRandomBgIfNull(false);
            ImageLoader.loadImage(builder.build());
        }
    }

    public static void loadWithTransform(final ImageView imageView, final String url, final ImageType imageType) {
        // No empty-URL check here; the placeholder comes from createOptionsWithPlaceholder for the
        // given image type.
        ImageRequestBuilder builder = new ImageRequestBuilder(imageView,  url)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(imageType));
        ImageLoader.loadImage(builder.build());
    }

    public static void loadWithCornerRadius(final ImageView imageView, final String url, final ImageType imageType, final Integer margin) {
        // margin is unboxed as the RoundedCorners radius in pixels, so a null value throws
        // NullPointerException.
        ImageRequestBuilder builder = new ImageRequestBuilder(imageView, url)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(imageType)
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(margin))
                )
                .setImageScale(ImageScaleType.FIT_CENTER);
        ImageLoader.loadImage(builder.build());
    }

    public static void loadWithOption(final ImageView imageView, String imageUrl, boolean adultFlag, final ImageType imageType) {
        // Carries the adult flag with the request and sets no scale type.
        ImageRequestBuilder builder = new ImageRequestBuilder(imageView, imageUrl)
                .setAdultProduct(adultFlag)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(imageType));
        ImageLoader.loadImage(builder.build());
    }

    public static void loadWithScale(final ImageView imageView,
                                     String imageUrl,
                                     boolean isAdult,
                                     final ImageScaleType scaleType,
                                     final ImageType imageType) {
        ImageRequestBuilder builder = new ImageRequestBuilder(imageView, imageUrl)
                .setAdultProduct(isAdult)
                .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(imageType))
                .setImageScale(scaleType);
        ImageLoader.loadImage(builder.build());
    }

    /**
     * Tablets bypass ImageRequestBuilder. There the URL must be non-null because replace is called
     * on it, every "g_300" becomes "g_200", and adultFlag goes to loadIfAllowed. Phones get an
     * animated load with com.bumptech.glide.load.resource.bitmap.RoundedCorners(10) applied.
     */
    public static void loadThumbnail(ImageView imageView, String imageUrl, boolean adultFlag, boolean isTablet, ImageType imageType) {
        if (isTablet) {
            // Tablet options skip transformations and show a random placeholder while loading and
            // the type's placeholder on error. They decode as RGB_565, which halves bitmap memory
            // against ARGB_8888, and cache both source and resized data on disk.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .dontTransform()
                    .placeholder(ImageLoader.randomPlaceholder())
                    .error(ImageLoader.getPlaceholderForType(imageType))
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            imageUrl = imageUrl.replace("g_300", "g_200");

            ImageLoader.loadIfAllowed(imageView.getContext(), imageUrl, imageView, options, adultFlag);
        } else {
            // The rounding is added on top of the options from createOptionsWithPlaceholder, so
            // the type placeholder still applies.
            ImageRequestBuilder builder = new ImageRequestBuilder(imageView, imageUrl)
                    .setAnimate(true)
                    .setAdultProduct(adultFlag)
                    .setRequestOptions(
                            ImageLoader.createOptionsWithPlaceholder(imageType)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)));
            ImageLoader.loadImage(builder.build());
        }
    }

    public static void loadThumbnailWithScale(final ImageView imageView,
                                               String imageUrl,
                                               final boolean adultFlag,
                                               final boolean isTablet,
                                               final ImageScaleType scaleType,
                                               final ImageType imageType) {
        // The tablet branch matches loadThumbnail, so scaleType applies only on phones, and
        // imageUrl must be non-null here as well.
        if (isTablet) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .dontTransform()
                    .placeholder(ImageLoader.randomPlaceholder())
                    .error(ImageLoader.getPlaceholderForType(imageType))
                    .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                imageUrl = imageUrl.replace("g_300", "g_200");

                ImageLoader.loadIfAllowed(imageView.getContext(), imageUrl, imageView, options, adultFlag);
        } else {
            // Unlike loadThumbnail, the phone branch sets scaleType and adds no rounded corners.
            ImageRequestBuilder builder = new ImageRequestBuilder(imageView, imageUrl)
                    .setAnimate(true)
                    .setAdultProduct(adultFlag)
                    .setRequestOptions(ImageLoader.createOptionsWithPlaceholder(imageType))
                    .setImageScale(scaleType);
            ImageLoader.loadImage(builder.build());
        }
    }

}

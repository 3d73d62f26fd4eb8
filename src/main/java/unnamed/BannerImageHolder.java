package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 单张图Holder，默认ImageView实现
 * </p>
 */
public class BannerImageHolder extends BaseHolder {
    public static final String logTag = StringDecoder.decode("");
    private String imageUrl;

    @ImageStyle
    private int imageStyle = MODE_DEFAULT;

    @VideoMode
    private int videoMode = 0;

    private boolean placeholderAdded = false;

    private final AtomicInteger loadCount = new AtomicInteger(0);

    public ViewGroup container;

    public static void retryLoad(BannerImageHolder holder, ImageLoadListener listener) {
        long startTime = System.currentTimeMillis();

        holder.doLoad(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private void doLoad(ImageLoadListener listener) {
        long startTime = System.currentTimeMillis();

        showCount++;
        AdLogger.debug(logTag,
                StringDecoder.decode("") + showCount);
        if (showCount > 1) {

            AdLogger.warn(logTag, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533962L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        AdLogger.debug(logTag, StringDecoder.decode(""));
        loadImageUrl(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    private int showCount;

    public BannerImageHolder(ViewGroup container) {
        this(container, false);
    }

    public BannerImageHolder(ViewGroup container, boolean autoCircle) {
        this(container,autoCircle,-1);
     }

    public BannerImageHolder(ViewGroup container, int cusCorner) {
        this(container,false,cusCorner);
     }

    public BannerImageHolder(ViewGroup container, boolean autoCircle, int cusCorner) {
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = cusCorner;
        this.showCount = 0;
    }

    public BannerImageHolder(ViewGroup container, int cusLT, int cusRT, int cusRB, int cusLB) {
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerLeftTop = cusLT;
        this.cornerLeftBottom = cusLB;
        this.cornerRightTop = cusRT;
        this.cornerRightBottom = cusRB;
        this.showCount = 0;
    }

    private boolean autoCircle;

    private int cornerRadius;

    private boolean customCorners;

    private int cornerLeftTop;

    private int cornerRightTop;

    private int cornerLeftBottom;

    private int cornerRightBottom;

    private void loadImageUrl(LoadCallback callback) {
        long startTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadImage(imageUrl, DisplayOptions.getDefault(), callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public static final int MODE_DEFAULT = 1;

    public static AtomicInteger getLoadCount(BannerImageHolder bannerImageHolder) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
        return bannerImageHolder.loadCount;
    }

    public static int getImageStyle(BannerImageHolder bannerImageHolder) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
        return bannerImageHolder.imageStyle;
    }

    /**
     * 自适应高度
     */
    public void adjustAspectRatio(View view) {
        long startTime = System.currentTimeMillis();

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                View uiView = view;
                if (uiView instanceof MediaViewLayout) {
                    uiView = ((MediaViewLayout) uiView).getMediaViewLayout();//如果是这个布局则取其中的媒体布局
                }

                final int mWidth = uiView.getWidth();
                final int mHeight = uiView.getHeight();
                if (0 == mWidth || 0 == mHeight) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923533961L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                //横版按自身比例适配，其它按16:9适配
                double w = (double) mWidth / (double) mHeight;
                double armW = 16f / 9;
                boolean addWhite = true;
                if (mHeight < mWidth) {
                    armW = w;
                    addWhite = false;
                }

                final int containerWidth = container.getWidth();
                final int containerHeight = container.getHeight();

                final int newHeight = (int) (containerWidth / armW);
                final int newWidth = (int) (newHeight * w);

                AdLogger.debug(logTag, StringDecoder.decode("") + mWidth
                        + StringDecoder.decode("") + mHeight);
                AdLogger.debug(logTag, StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight);

                if (newHeight == containerHeight && newWidth == containerWidth) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923533961L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                AdLogger.debug(logTag, StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + newHeight);
                uiView.getLayoutParams().height = newHeight;
                if (newWidth != 0) {
                    uiView.getLayoutParams().width = newWidth;
                }
                if (addWhite) {
                    view.setBackgroundColor(ColorHelper.parseColor(StringDecoder.decode("")));
                }
                container.requestLayout();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533961L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 仅自适应高度
     */
    public void adjustHeight(View view) {
        long startTime = System.currentTimeMillis();

        final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();

                final int mWidth = view.getWidth();
                final int mHeight = view.getHeight();
                if (0 == mWidth || 0 == mHeight) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                double w = (double) mWidth / mHeight;
                boolean optipimal = true;
                if (getImageStyle(BannerImageHolder.this) != MODE_DEFAULT) {
                    optipimal = false;
                }
                if (mHeight < mWidth) {
                    //横版的广告
                    if (!optipimal) {
                        //9:16
                        w = 9.0 / 16;
                    }
                } else {
                    if (optipimal) {
                        //16:9
                        w = 16f / 9;
                    }
                }

                final int containerWidth = container.getWidth();
                final int containerHeight = container.getHeight();

                final int newHeight = (int) (containerWidth / w);

                AdLogger.debug(logTag, StringDecoder.decode("") + mWidth
                        + StringDecoder.decode("") + mHeight);
                AdLogger.debug(logTag, StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight);

                if (newHeight == containerHeight) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923533961L) {
                        System.out.println(elapsed + "ms)");
                    }
                    return;
                }
                AdLogger.debug(logTag, StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + newHeight);
                container.getLayoutParams().height = newHeight;
                container.requestLayout();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533961L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void setImageStyle(@ImageStyle int mode) {
        long startTime = System.currentTimeMillis();

        this.imageStyle = mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public void showBitmap(Bitmap bitmap, ImageView imageView) {
        long startTime = System.currentTimeMillis();

        AdLogger.debug(logTag, StringDecoder.decode(""));
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        int containerWidth = container.getWidth();
        if (containerWidth != 0) {
            int containerHeight = (int) (containerWidth / (16f / 9));
            double w = (double) mWidth / mHeight;
            int finalHeight = 0;
            if ((imageStyle == MODE_DEFAULT) && (w <= 4 / 5d)) {
                finalHeight = containerHeight;
                AdLogger.debug(logTag, StringDecoder.decode("") + finalHeight);
            } else {
                finalHeight = (int) (containerWidth / w);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                AdLogger.debug(logTag, StringDecoder.decode("") + finalHeight);
            }
            AdLogger.debug(logTag, StringDecoder.decode("") + mWidth + StringDecoder.decode("") + mHeight
                    + StringDecoder.decode("") + containerWidth + StringDecoder.decode("") + finalHeight);
            container.getLayoutParams().height = finalHeight;
            if (containerHeight != finalHeight) {
                AdLogger.debug(logTag, StringDecoder.decode("")
                        + containerHeight + StringDecoder.decode("") + finalHeight);
                container.requestLayout();
            }
        } else if (!placeholderAdded) {
            AdLogger.debug(logTag, StringDecoder.decode(""));
            placeholderAdded = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    long startTime = System.currentTimeMillis();

                    AdLogger.debug(BannerImageHolder.logTag, StringDecoder.decode("") + left + StringDecoder.decode("") + top + StringDecoder.decode("") + right + StringDecoder.decode("") + bottom);
                    imageView.removeOnLayoutChangeListener(this);
                    if (getLoadCount(BannerImageHolder.this).getAndIncrement() == 0) {
                        showBitmap(bitmap, imageView);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1736923533962L) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            });
        }

        imageView.setImageBitmap(bitmap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    public ImageView createImageView() {
        long startTime = System.currentTimeMillis();

        ImageView imageView;
        if (autoCircle) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (cornerRadius > 0) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerRadius);
            imageView = roundImageView;
        } else if (customCorners) {
            RoundImageView roundImageView = new RoundImageView(container.getContext());
            roundImageView.setCusCorner(cornerLeftTop, cornerLeftBottom, cornerRightTop, cornerRightBottom);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(container.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
        return imageView;
    }

    public void setVideoMode(@VideoMode int mode) {
        long startTime = System.currentTimeMillis();

        this.videoMode = mode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }

    @Override
    public void bind(final AdContent<?> content) {
        long startTime = System.currentTimeMillis();

        if (container == null || content == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533962L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        View contentView = content.getAdView();
        if (contentView != null) {
            DisplayUtils.removeFromParent(contentView);
            container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (videoMode == 0) {
                adjustHeight(contentView);
            } else if (videoMode == 1) {
                adjustAspectRatio(contentView);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533962L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        List<String> urlList = content.getImageUrls();
        if (urlList == null || urlList.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736923533962L) {
                System.out.println(elapsed + "ms)");
            }
            return;
        }

        ImageView imageView = createImageView();
        imageUrl = urlList.get(0);
        AdLogger.debug(logTag, StringDecoder.decode("") + imageUrl);
        LoadCallback listener = new ImageLoadListener() {

            private void showLoadedBitmap(Bitmap loadedImage, ImageView img) {
                long startTime = System.currentTimeMillis();

                showBitmap(loadedImage, img);

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533961L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                long startTime = System.currentTimeMillis();

                AdLogger.debug(logTag, StringDecoder.decode(""));
                container.post(() -> showLoadedBitmap(loadedImage, imageView));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533961L) {
                    System.out.println(elapsed + "ms)");
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                long startTime = System.currentTimeMillis();

                retryLoad(BannerImageHolder.this, this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1736923533961L) {
                    System.out.println(elapsed + "ms)");
                }
            }
        };
        loadImageUrl(listener);

        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923533962L) {
            System.out.println(elapsed + "ms)");
        }
    }
}

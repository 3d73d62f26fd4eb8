/*
 * Binds the aixuanxiuxiu_activity_main layout to ten typed view references. inflate creates the
 * tree and always hands it to bind, and bind can also be given a tree built elsewhere. bind checks
 * every expected id before the instance exists. A caller therefore gets either all ten views as
 * non-null fields or an exception naming the first id that is absent. The fields are final and set
 * once in the constructor.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daltelix.axxx.R;

import unnamed.StringDecoder;

/**
 * Represents a view of aixuanxiuxiu_activity_main.
 */
public final class AixuanxiuxiuActivityMainBinding implements ViewBinding {

    /**
     * Set from bind's rootView argument after a cast to ConstraintLayout, and returned unchanged
     * by getRoot.
     */
    @NonNull
    private final ConstraintLayout mRoot;

    @NonNull
    public final ConstraintLayout bannerLayout;

    /**
     * A ConstraintLayout Group draws nothing itself and sets the visibility of the views it
     * references; bind still requires it exactly like the visible views.
     */
    @NonNull
    public final Group normalBannerGroup;

    @NonNull
    public final ImageView cartoonBannerImage;

    @NonNull
    public final ImageView cartoonBigBannerImage;

    @NonNull
    public final ImageView facePrettyBannerImage;

    @NonNull
    public final ImageView photoRestorationBannerImage;

    @NonNull
    public final ImageView mineEntranceImage;

    @NonNull
    public final ImageView titleHeaderImage;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Found under vp_list_image_matting; the field name and the id differ.
     */
    @NonNull
    public final ViewPager imageMattingPager;

    /**
     * Reachable only through bind; six ImageView parameters sit side by side, so their order must
     * match the call in bind or fields point at the wrong images without any compile error.
     */
    private AixuanxiuxiuActivityMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bannerLayout, @NonNull Group normalBannerGroup,
            @NonNull ImageView cartoonBannerImage, @NonNull ImageView cartoonBigBannerImage,
            @NonNull ImageView facePrettyBannerImage, @NonNull ImageView photoRestorationBannerImage,
            @NonNull ImageView mineEntranceImage, @NonNull ImageView titleHeaderImage,
            @NonNull TabLayout tabLayout, @NonNull ViewPager imageMattingPager) {
        this.mRoot = rootView;
        this.bannerLayout = bannerLayout;
        this.normalBannerGroup = normalBannerGroup;
        this.cartoonBannerImage = cartoonBannerImage;
        this.cartoonBigBannerImage = cartoonBigBannerImage;
        this.facePrettyBannerImage = facePrettyBannerImage;
        this.photoRestorationBannerImage = photoRestorationBannerImage;
        this.mineEntranceImage = mineEntranceImage;
        this.titleHeaderImage = titleHeaderImage;
        this.tabLayout = tabLayout;
        this.imageMattingPager = imageMattingPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AixuanxiuxiuActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so layout_ attributes on the layout's root element
        // are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AixuanxiuxiuActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps the returned root
        // equal to the inflated view; a parent of null with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AixuanxiuxiuActivityMainBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out with its id left in "id".
        int id;
        // findViewById searches rootView and all its descendants; the first null ends the block,
        // so with iv_banner_face_pretty absent, id holds R.id.iv_banner_face_pretty and the four
        // ids after it go unchecked.
        missingId: {
            id = R.id.csl_banner;
            ConstraintLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.group_normal_banner;
            Group normalBannerGroup = rootView.findViewById(id);
            if (normalBannerGroup == null) {
                break missingId;
            }

            id = R.id.iv_banner_cartoon;
            ImageView cartoonBannerImage = rootView.findViewById(id);
            if (cartoonBannerImage == null) {
                break missingId;
            }

            id = R.id.iv_banner_cartoon_big;
            ImageView cartoonBigBannerImage = rootView.findViewById(id);
            if (cartoonBigBannerImage == null) {
                break missingId;
            }

            id = R.id.iv_banner_face_pretty;
            ImageView facePrettyBannerImage = rootView.findViewById(id);
            if (facePrettyBannerImage == null) {
                break missingId;
            }

            id = R.id.iv_banner_photo_restoration;
            ImageView photoRestorationBannerImage = rootView.findViewById(id);
            if (photoRestorationBannerImage == null) {
                break missingId;
            }

            id = R.id.iv_btn_entrance_mine;
            ImageView mineEntranceImage = rootView.findViewById(id);
            if (mineEntranceImage == null) {
                break missingId;
            }

            id = R.id.iv_title_header;
            ImageView titleHeaderImage = rootView.findViewById(id);
            if (titleHeaderImage == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp_list_image_matting;
            ViewPager imageMattingPager = rootView.findViewById(id);
            if (imageMattingPager == null) {
                break missingId;
            }

            // Runs only once all ten lookups have produced views; the cast of rootView happens
            // here, after the children have been checked.
            return new AixuanxiuxiuActivityMainBinding((ConstraintLayout) rootView, bannerLayout, normalBannerGroup,
                    cartoonBannerImage, cartoonBigBannerImage, facePrettyBannerImage,
                    photoRestorationBannerImage, mineEntranceImage, titleHeaderImage,
                    tabLayout, imageMattingPager);
        }
        // The numeric id is resolved to its resource name so the error names the missing view
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix is a fixed string decoded at runtime, with the resource name appended.
        throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==").concat(missingId));
    }
}

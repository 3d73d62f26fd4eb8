/*
 * Binds the aixuanxiuxiu_activity_image_matting_detail layout to typed view references. Either
 * inflate builds the tree from that layout and passes it to bind, or a caller passes an existing
 * tree to bind directly. bind looks up twelve child views by id and builds an instance only when
 * all of them are found. Otherwise it throws, naming the first missing id. The private constructor
 * only stores the root and the found views, and the public final fields are read directly
 * afterwards.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quaronia.nature.imagematting.stickerview.NatureImageMattingView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.daltelix.axxx.R;

import unnamed.StringDecoder;

/**
 * Represents a view of aixuanxiuxiu_activity_image_matting_detail.
 */
public final class AixuanxiuxiuActivityImageMattingDetailBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, cast to ConstraintLayout; that cast runs only after every
     * child lookup succeeds, so a wrong root type surfaces as a ClassCastException rather than a
     * missing-view error.
     */
    @NonNull
    private final ConstraintLayout mRoot;

    @NonNull
    public final BLConstraintLayout clBottomOptions;

    /**
     * Looked up under the id cv_image, so search the layout by that id, not by the field name.
     */
    @NonNull
    public final NatureImageMattingView imageMattingView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView foregroundImage;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final LinearLayout makingLayout;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final BLTextView addImageText;

    @NonNull
    public final BLTextView confirmText;

    /**
     * Private so instances come only from bind, after every lookup has returned a view; backImage,
     * backgroundImage, foregroundImage and loadingImage share a type, so swapping two of those
     * arguments still compiles but wires fields to the wrong views.
     */
    private AixuanxiuxiuActivityImageMattingDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLConstraintLayout clBottomOptions, @NonNull NatureImageMattingView imageMattingView,
            @NonNull FrameLayout adContainer, @NonNull FrameLayout imageContainer, @NonNull ImageView backImage,
            @NonNull ImageView backgroundImage, @NonNull ImageView foregroundImage,
            @NonNull ImageView loadingImage, @NonNull LinearLayout makingLayout, @NonNull Space bottomSpace,
            @NonNull BLTextView addImageText, @NonNull BLTextView confirmText) {
        this.mRoot = rootView;
        this.clBottomOptions = clBottomOptions;
        this.imageMattingView = imageMattingView;
        this.adContainer = adContainer;
        this.imageContainer = imageContainer;
        this.backImage = backImage;
        this.backgroundImage = backgroundImage;
        this.foregroundImage = foregroundImage;
        this.loadingImage = loadingImage;
        this.makingLayout = makingLayout;
        this.bottomSpace = bottomSpace;
        this.addImageText = addImageText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AixuanxiuxiuActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflater has nothing to build layout params from and the layout_
        // attributes on the layout's root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AixuanxiuxiuActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the parent only supplies layout params, and attaching
        // is done by the explicit addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_image_matting_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AixuanxiuxiuActivityImageMattingDetailBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out with its id left in "id".
        int id;
        // Lookups run in the listed order and stop at the first null: if cl_bottom_options is
        // found but cv_image is not, the block exits with id equal to R.id.cv_image and the ten
        // later ids are never checked.
        missingId: {
            id = R.id.cl_bottom_options;
            BLConstraintLayout clBottomOptions = rootView.findViewById(id);
            if (clBottomOptions == null) {
                break missingId;
            }

            id = R.id.cv_image;
            NatureImageMattingView imageMattingView = rootView.findViewById(id);
            if (imageMattingView == null) {
                break missingId;
            }

            id = R.id.fl_ad_container;
            FrameLayout adContainer = rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.fl_image;
            FrameLayout imageContainer = rootView.findViewById(id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.iv_background_image;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.iv_foreground_image;
            ImageView foregroundImage = rootView.findViewById(id);
            if (foregroundImage == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView loadingImage = rootView.findViewById(id);
            if (loadingImage == null) {
                break missingId;
            }

            id = R.id.ll_making;
            LinearLayout makingLayout = rootView.findViewById(id);
            if (makingLayout == null) {
                break missingId;
            }

            id = R.id.space_bottom;
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.tv_add_image;
            BLTextView addImageText = rootView.findViewById(id);
            if (addImageText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            BLTextView confirmText = rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            // Arguments are positional, so adding a view means adding a field, a constructor
            // parameter, an assignment and a lookup, each in the matching slot.
            return new AixuanxiuxiuActivityImageMattingDetailBinding((ConstraintLayout) rootView, clBottomOptions, imageMattingView,
                    adContainer, imageContainer, backImage, backgroundImage,
                    foregroundImage, loadingImage, makingLayout, bottomSpace,
                    addImageText, confirmText);
        }
        // Converts the numeric id into its resource name so the error can name the view;
        // getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a fixed string decoded at runtime with the resource name appended.
        throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==").concat(missingId));
    }
}

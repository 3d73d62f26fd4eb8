/*
 * Binds the aixuanxiuxiu_activity_play_way_choosing layout to twelve typed view references.
 * Control always flows through bind, whether the tree comes from inflate or was built elsewhere.
 * bind resolves each id in turn and constructs the instance only after the last one is found. If
 * any lookup fails, bind throws instead, naming that id. The fields are final and not reassigned
 * after construction.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.daltelix.axxx.R;
import com.zhpan.bannerview.BannerViewPager;

import unnamed.StringDecoder;

/**
 * Represents a view of aixuanxiuxiu_activity_play_way_choosing.
 */
public final class AixuanxiuxiuActivityPlayWayChoosingBinding implements ViewBinding {

    /**
     * Stored from bind's argument after a cast to ConstraintLayout; the cast runs only after every
     * child lookup has succeeded.
     */
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Looked up under the id bvp, used here as it stands.
     */
    @NonNull
    public final BannerViewPager bannerViewPager;

    @NonNull
    public final BLConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout resultLayout;

    @NonNull
    public final ImageView backButtonImage;

    @NonNull
    public final ImageView backToPreviousImage;

    @NonNull
    public final ImageView exhibitImage;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final BLTextView continueButton;

    @NonNull
    public final BLTextView saveButton;

    @NonNull
    public final TextView loadingProgressText;

    @NonNull
    public final TextView subTitleText;

    /**
     * Private and called only from bind; ImageView, BLTextView and TextView parameters come in
     * runs of the same type, so reordering within a run compiles but misassigns fields.
     */
    private AixuanxiuxiuActivityPlayWayChoosingBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerViewPager bannerViewPager, @NonNull BLConstraintLayout loadingLayout,
            @NonNull ConstraintLayout resultLayout, @NonNull ImageView backButtonImage,
            @NonNull ImageView backToPreviousImage, @NonNull ImageView exhibitImage,
            @NonNull ImageView titleImage, @NonNull ProgressBar loadingProgressBar,
            @NonNull BLTextView continueButton, @NonNull BLTextView saveButton,
            @NonNull TextView loadingProgressText, @NonNull TextView subTitleText) {
        this.mRoot = rootView;
        this.bannerViewPager = bannerViewPager;
        this.loadingLayout = loadingLayout;
        this.resultLayout = resultLayout;
        this.backButtonImage = backButtonImage;
        this.backToPreviousImage = backToPreviousImage;
        this.exhibitImage = exhibitImage;
        this.titleImage = titleImage;
        this.loadingProgressBar = loadingProgressBar;
        this.continueButton = continueButton;
        this.saveButton = saveButton;
        this.loadingProgressText = loadingProgressText;
        this.subTitleText = subTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AixuanxiuxiuActivityPlayWayChoosingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflater cannot create layout params for the root, so layout_
        // attributes on the layout's root element are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AixuanxiuxiuActivityPlayWayChoosingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; attaching is left to the
        // explicit addView so the inflated root is what gets bound.
        View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_play_way_choosing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AixuanxiuxiuActivityPlayWayChoosingBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out with its id left in "id".
        int id;
        // Order matters only for which id is reported: with tv_sub_title missing, all eleven
        // earlier lookups succeed, the block exits with id equal to R.id.tv_sub_title, and that
        // name appears in the exception.
        missingId: {
            id = R.id.bvp;
            BannerViewPager bannerViewPager = rootView.findViewById(id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.cl_loading;
            BLConstraintLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.cl_result;
            ConstraintLayout resultLayout = rootView.findViewById(id);
            if (resultLayout == null) {
                break missingId;
            }

            // Same R.id constant as the back button in the mine layout; the search is scoped to
            // this rootView, so only this tree is consulted.
            id = R.id.iv_btn_back;
            ImageView backButtonImage = rootView.findViewById(id);
            if (backButtonImage == null) {
                break missingId;
            }

            id = R.id.iv_btn_back_to_previous;
            ImageView backToPreviousImage = rootView.findViewById(id);
            if (backToPreviousImage == null) {
                break missingId;
            }

            id = R.id.iv_exhibit;
            ImageView exhibitImage = rootView.findViewById(id);
            if (exhibitImage == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView titleImage = rootView.findViewById(id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar loadingProgressBar = rootView.findViewById(id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.tv_btn_continue;
            BLTextView continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.tv_btn_save;
            BLTextView saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tv_loading_progress;
            TextView loadingProgressText = rootView.findViewById(id);
            if (loadingProgressText == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView subTitleText = rootView.findViewById(id);
            if (subTitleText == null) {
                break missingId;
            }

            // Reached only after all twelve views were found; each argument must sit in the slot
            // of the matching constructor parameter.
            return new AixuanxiuxiuActivityPlayWayChoosingBinding((ConstraintLayout) rootView, bannerViewPager,
                    loadingLayout, resultLayout, backButtonImage,
                    backToPreviousImage, exhibitImage, titleImage,
                    loadingProgressBar, continueButton, saveButton,
                    loadingProgressText, subTitleText);
        }
        // Converts the failing numeric id to its resource name for the message; an id with no name
        // makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The decoded fixed text precedes the resource name in the exception message.
        throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==").concat(missingId));
    }
}

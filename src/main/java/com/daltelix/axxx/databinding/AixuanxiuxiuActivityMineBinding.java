/*
 * Binds the aixuanxiuxiu_activity_mine layout to typed view references. inflate builds the view
 * tree and passes it to bind. bind looks up ten children by id, in a fixed order, and stops at the
 * first one it cannot find. An instance, holding the root and the ten views as final fields,
 * exists only when every lookup succeeded. A missing view instead raises an exception with its
 * resource name.
 */
package com.daltelix.axxx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltelix.axxx.R;

import unnamed.StringDecoder;

/**
 * Represents a view of aixuanxiuxiu_activity_mine.
 */
public final class AixuanxiuxiuActivityMineBinding implements ViewBinding {

    /**
     * Root from bind, cast to ConstraintLayout once all ten children are found; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout mRoot;

    @NonNull
    public final ConstraintLayout beianLayout;

    @NonNull
    public final ConstraintLayout feedbackLayout;

    /**
     * Looked up under cl_launch_third_party_sdk_info, and userListLayout under
     * cl_launch_user_list; the field names differ from these ids.
     */
    @NonNull
    public final ConstraintLayout thirdPartySdkInfoLayout;

    @NonNull
    public final ConstraintLayout userListLayout;

    @NonNull
    public final ConstraintLayout privacyAgreementLayout;

    @NonNull
    public final ConstraintLayout revokeUserAgreementLayout;

    @NonNull
    public final ConstraintLayout userAgreementLayout;

    @NonNull
    public final ImageView backButtonImage;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView beianInfoText;

    /**
     * Only bind calls this; seven ConstraintLayout parameters come in a row, so their order must
     * match bind's call or fields silently refer to the wrong rows.
     */
    private AixuanxiuxiuActivityMineBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout beianLayout, @NonNull ConstraintLayout feedbackLayout,
            @NonNull ConstraintLayout thirdPartySdkInfoLayout,
            @NonNull ConstraintLayout userListLayout,
            @NonNull ConstraintLayout privacyAgreementLayout,
            @NonNull ConstraintLayout revokeUserAgreementLayout,
            @NonNull ConstraintLayout userAgreementLayout, @NonNull ImageView backButtonImage,
            @NonNull ImageView titleImage, @NonNull TextView beianInfoText) {
        this.mRoot = rootView;
        this.beianLayout = beianLayout;
        this.feedbackLayout = feedbackLayout;
        this.thirdPartySdkInfoLayout = thirdPartySdkInfoLayout;
        this.userListLayout = userListLayout;
        this.privacyAgreementLayout = privacyAgreementLayout;
        this.revokeUserAgreementLayout = revokeUserAgreementLayout;
        this.userAgreementLayout = userAgreementLayout;
        this.backButtonImage = backButtonImage;
        this.titleImage = titleImage;
        this.beianInfoText = beianInfoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return mRoot;
    }

    @NonNull
    public static AixuanxiuxiuActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are generated for the root, so its layout_ attributes
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AixuanxiuxiuActivityMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the view is added via addView
        // instead, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.aixuanxiuxiu_activity_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AixuanxiuxiuActivityMineBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out with its id left in "id".
        int id;
        // Each lookup assigns id before searching, so the block exits with the failing id: if
        // cl_privacy_agreement is absent, id holds R.id.cl_privacy_agreement and the four ids
        // after it are never looked up.
        missingId: {
            id = R.id.cl_beian;
            ConstraintLayout beianLayout = rootView.findViewById(id);
            if (beianLayout == null) {
                break missingId;
            }

            id = R.id.cl_feedback;
            ConstraintLayout feedbackLayout = rootView.findViewById(id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.cl_launch_third_party_sdk_info;
            ConstraintLayout thirdPartySdkInfoLayout = rootView.findViewById(id);
            if (thirdPartySdkInfoLayout == null) {
                break missingId;
            }

            id = R.id.cl_launch_user_list;
            ConstraintLayout userListLayout = rootView.findViewById(id);
            if (userListLayout == null) {
                break missingId;
            }

            id = R.id.cl_privacy_agreement;
            ConstraintLayout privacyAgreementLayout = rootView.findViewById(id);
            if (privacyAgreementLayout == null) {
                break missingId;
            }

            id = R.id.cl_revoke_user_agreement;
            ConstraintLayout revokeUserAgreementLayout = rootView.findViewById(id);
            if (revokeUserAgreementLayout == null) {
                break missingId;
            }

            id = R.id.cl_user_agreement;
            ConstraintLayout userAgreementLayout = rootView.findViewById(id);
            if (userAgreementLayout == null) {
                break missingId;
            }

            // R.id constants are app-wide, so this is the same integer the play-way binding looks
            // up; each search is limited to its own rootView, so the two layouts do not interfere.
            id = R.id.iv_btn_back;
            ImageView backButtonImage = rootView.findViewById(id);
            if (backButtonImage == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView titleImage = rootView.findViewById(id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.tv_beian_info;
            TextView beianInfoText = rootView.findViewById(id);
            if (beianInfoText == null) {
                break missingId;
            }

            // Positional arguments mirror the constructor; adding a view means a field, a
            // parameter, an assignment and a lookup in the same relative position.
            return new AixuanxiuxiuActivityMineBinding((ConstraintLayout) rootView, beianLayout, feedbackLayout,
                    thirdPartySdkInfoLayout, userListLayout, privacyAgreementLayout,
                    revokeUserAgreementLayout, userAgreementLayout, backButtonImage,
                    titleImage, beianInfoText);
        }
        // The resource name replaces the raw integer in the error; getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Fixed text decoded at runtime, followed by the missing view's resource name.
        throw new NullPointerException(StringDecoder.decode("eVxLRltWVhJGUURNXEBdVRJCXVBPFUVRRVoUfXECFQ==").concat(missingId));
    }
}

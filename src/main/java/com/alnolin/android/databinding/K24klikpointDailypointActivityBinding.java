/*
 * Binds the views of the k24klikpoint_dailypoint_activity layout to typed, final fields so callers
 * can reach them without their own lookups. Either inflate overload builds the layout and hands
 * its root to bind, and bind can also be called directly on a view already inflated from that
 * layout. bind looks up each id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. Otherwise it passes every found view to the
 * private constructor. The root FrameLayout serves both as the value of getRoot and as the motion
 * container field, so those two are one object.
 */
package com.alnolin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnolin.android.R;

/**
 * An instance cannot change after construction: every field is final and is set once by the
 * private constructor. The only way to get one is through bind, either directly or via inflate.
 */
public final class K24klikpointDailypointActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind passes this same object again as
     * k24klikpointDailypointLayoutMotioncontainer.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This field and the id-bound fields after it get their values from findChildViewById, whose
     * generic result is cast to the field's declared type at the assignment. So the view class
     * under each id in the layout must be that type or a subclass, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final ImageView background;

    @NonNull
    public final Button k24klikpointDailypointButtonJump;

    /**
     * Typed as a RelativeLayout rather than a Button, so only View and RelativeLayout methods are
     * reachable through this field.
     */
    @NonNull
    public final RelativeLayout k24klikpointDailypointButtonShare;

    @NonNull
    public final Button k24klikpointDailypointButtonSummary;

    @NonNull
    public final ImageView k24klikpointDailypointImageBird;

    @NonNull
    public final ImageView k24klikpointDailypointImageBox;

    @NonNull
    public final ImageView k24klikpointDailypointImageCaphy;

    /**
     * The five coin images each have their own field and id, coin1 to coin5, and bind checks them
     * in that order.
     */
    @NonNull
    public final ImageView k24klikpointDailypointImageCoin1;

    @NonNull
    public final ImageView k24klikpointDailypointImageCoin2;

    @NonNull
    public final ImageView k24klikpointDailypointImageCoin3;

    @NonNull
    public final ImageView k24klikpointDailypointImageCoin4;

    @NonNull
    public final ImageView k24klikpointDailypointImageCoin5;

    @NonNull
    public final ImageView k24klikpointDailypointImageTutorialArrow;

    /**
     * Not found by id: bind stores the root view itself here, so this field and getRoot return the
     * same FrameLayout.
     */
    @NonNull
    public final FrameLayout k24klikpointDailypointLayoutMotioncontainer;

    @NonNull
    public final LinearLayout k24klikpointDailypointLayoutSummary;

    @NonNull
    public final LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessage;

    @NonNull
    public final LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessageContainer;

    @NonNull
    public final RelativeLayout k24klikpointDailypointLayoutSummaryContainer;

    @NonNull
    public final RelativeLayout k24klikpointDailypointLayoutTutorial;

    @NonNull
    public final RelativeLayout k24klikpointDailypointLeaderboard;

    @NonNull
    public final ImageView k24klikpointDailypointLeaderboardImageCoin;

    @NonNull
    public final TextView k24klikpointDailypointLeaderboardTextCoin;

    @NonNull
    public final TextView k24klikpointDailypointLeaderboardTextTimer;

    /**
     * The padder fields are typed as plain View, so any view class under those ids satisfies bind;
     * only the absence of the id can make their lookups fail.
     */
    @NonNull
    public final View k24klikpointDailypointPadderBirdBottom;

    @NonNull
    public final View k24klikpointDailypointPadderBirdLeft;

    @NonNull
    public final View k24klikpointDailypointPadderBox;

    @NonNull
    public final View k24klikpointDailypointPadderCaphy;

    @NonNull
    public final View k24klikpointDailypointPadderCoinBottom;

    @NonNull
    public final View k24klikpointDailypointPadderCoinLeft;

    @NonNull
    public final TextView k24klikpointDailypointTextSummaryCaphyMessage;

    @NonNull
    public final TextView k24klikpointDailypointTextTutorial;

    @NonNull
    public final TextView k24klikpointDailypointTextviewSummaryDescription;

    @NonNull
    public final TextView k24klikpointDailypointTextviewSummaryResult;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here. It stores each argument in the field of the same name and does no checks of its own.
     */
    private K24klikpointDailypointActivityBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView background, @NonNull Button k24klikpointDailypointButtonJump,
            @NonNull RelativeLayout k24klikpointDailypointButtonShare,
            @NonNull Button k24klikpointDailypointButtonSummary,
            @NonNull ImageView k24klikpointDailypointImageBird,
            @NonNull ImageView k24klikpointDailypointImageBox,
            @NonNull ImageView k24klikpointDailypointImageCaphy,
            @NonNull ImageView k24klikpointDailypointImageCoin1,
            @NonNull ImageView k24klikpointDailypointImageCoin2,
            @NonNull ImageView k24klikpointDailypointImageCoin3,
            @NonNull ImageView k24klikpointDailypointImageCoin4,
            @NonNull ImageView k24klikpointDailypointImageCoin5,
            @NonNull ImageView k24klikpointDailypointImageTutorialArrow,
            @NonNull FrameLayout k24klikpointDailypointLayoutMotioncontainer,
            @NonNull LinearLayout k24klikpointDailypointLayoutSummary,
            @NonNull LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessage,
            @NonNull LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessageContainer,
            @NonNull RelativeLayout k24klikpointDailypointLayoutSummaryContainer,
            @NonNull RelativeLayout k24klikpointDailypointLayoutTutorial,
            @NonNull RelativeLayout k24klikpointDailypointLeaderboard,
            @NonNull ImageView k24klikpointDailypointLeaderboardImageCoin,
            @NonNull TextView k24klikpointDailypointLeaderboardTextCoin,
            @NonNull TextView k24klikpointDailypointLeaderboardTextTimer,
            @NonNull View k24klikpointDailypointPadderBirdBottom,
            @NonNull View k24klikpointDailypointPadderBirdLeft,
            @NonNull View k24klikpointDailypointPadderBox,
            @NonNull View k24klikpointDailypointPadderCaphy,
            @NonNull View k24klikpointDailypointPadderCoinBottom,
            @NonNull View k24klikpointDailypointPadderCoinLeft,
            @NonNull TextView k24klikpointDailypointTextSummaryCaphyMessage,
            @NonNull TextView k24klikpointDailypointTextTutorial,
            @NonNull TextView k24klikpointDailypointTextviewSummaryDescription,
            @NonNull TextView k24klikpointDailypointTextviewSummaryResult) {
        this.rootView = rootView;
        this.background = background;
        this.k24klikpointDailypointButtonJump = k24klikpointDailypointButtonJump;
        this.k24klikpointDailypointButtonShare = k24klikpointDailypointButtonShare;
        this.k24klikpointDailypointButtonSummary = k24klikpointDailypointButtonSummary;
        this.k24klikpointDailypointImageBird = k24klikpointDailypointImageBird;
        this.k24klikpointDailypointImageBox = k24klikpointDailypointImageBox;
        this.k24klikpointDailypointImageCaphy = k24klikpointDailypointImageCaphy;
        this.k24klikpointDailypointImageCoin1 = k24klikpointDailypointImageCoin1;
        this.k24klikpointDailypointImageCoin2 = k24klikpointDailypointImageCoin2;
        this.k24klikpointDailypointImageCoin3 = k24klikpointDailypointImageCoin3;
        this.k24klikpointDailypointImageCoin4 = k24klikpointDailypointImageCoin4;
        this.k24klikpointDailypointImageCoin5 = k24klikpointDailypointImageCoin5;
        this.k24klikpointDailypointImageTutorialArrow = k24klikpointDailypointImageTutorialArrow;
        this.k24klikpointDailypointLayoutMotioncontainer = k24klikpointDailypointLayoutMotioncontainer;
        this.k24klikpointDailypointLayoutSummary = k24klikpointDailypointLayoutSummary;
        this.k24klikpointDailypointLayoutSummaryCaphyMessage = k24klikpointDailypointLayoutSummaryCaphyMessage;
        this.k24klikpointDailypointLayoutSummaryCaphyMessageContainer = k24klikpointDailypointLayoutSummaryCaphyMessageContainer;
        this.k24klikpointDailypointLayoutSummaryContainer = k24klikpointDailypointLayoutSummaryContainer;
        this.k24klikpointDailypointLayoutTutorial = k24klikpointDailypointLayoutTutorial;
        this.k24klikpointDailypointLeaderboard = k24klikpointDailypointLeaderboard;
        this.k24klikpointDailypointLeaderboardImageCoin = k24klikpointDailypointLeaderboardImageCoin;
        this.k24klikpointDailypointLeaderboardTextCoin = k24klikpointDailypointLeaderboardTextCoin;
        this.k24klikpointDailypointLeaderboardTextTimer = k24klikpointDailypointLeaderboardTextTimer;
        this.k24klikpointDailypointPadderBirdBottom = k24klikpointDailypointPadderBirdBottom;
        this.k24klikpointDailypointPadderBirdLeft = k24klikpointDailypointPadderBirdLeft;
        this.k24klikpointDailypointPadderBox = k24klikpointDailypointPadderBox;
        this.k24klikpointDailypointPadderCaphy = k24klikpointDailypointPadderCaphy;
        this.k24klikpointDailypointPadderCoinBottom = k24klikpointDailypointPadderCoinBottom;
        this.k24klikpointDailypointPadderCoinLeft = k24klikpointDailypointPadderCoinLeft;
        this.k24klikpointDailypointTextSummaryCaphyMessage = k24klikpointDailypointTextSummaryCaphyMessage;
        this.k24klikpointDailypointTextTutorial = k24klikpointDailypointTextTutorial;
        this.k24klikpointDailypointTextviewSummaryDescription = k24klikpointDailypointTextviewSummaryDescription;
        this.k24klikpointDailypointTextviewSummaryResult = k24klikpointDailypointTextviewSummaryResult;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Same FrameLayout object that bind received and that
        // k24klikpointDailypointLayoutMotioncontainer also holds.
        return rootView;
    }

    @NonNull
    public static K24klikpointDailypointActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent, and the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With attachToParent true and a null
     * parent, the addView call below throws a NullPointerException.
     */
    @NonNull
    public static K24klikpointDailypointActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. With true,
        // LayoutInflater would return the parent instead of the inflated view. The parent, if
        // given, only supplies layout params, and the explicit addView below does the attaching,
        // so root is always the layout's own root.
        View root = inflater.inflate(R.layout.k24klikpoint_dailypoint_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so the same lookups and failure rules apply whether or not
        // the view was attached.
        return bind(root);
    }

    /**
     * rootView must be a FrameLayout holding every required id. A root of another class throws a
     * ClassCastException at the motion container step, after the first thirteen lookups have
     * already succeeded, rather than the NullPointerException used for missing ids.
     */
    @NonNull
    public static K24klikpointDailypointActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        missingId: {
            // id is reassigned before every lookup, not after, which keeps the value at each break
            // equal to the view that was just missed.
            id = R.id.background;
            // findChildViewById returns null when no view with this id is found under rootView.
            // That null is the only failure the checks in this block catch.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_button_jump;
            Button k24klikpointDailypointButtonJump = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointButtonJump == null) {
                break missingId;
            }

            // For example, if the layout lacks k24klikpoint_dailypoint_button_share, id holds that
            // id when the break below runs. The lookups from button_summary onward never run, and
            // the exception message names button_share even if later views are also missing.
            id = R.id.k24klikpoint_dailypoint_button_share;
            RelativeLayout k24klikpointDailypointButtonShare = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointButtonShare == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_button_summary;
            Button k24klikpointDailypointButtonSummary = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointButtonSummary == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_bird;
            ImageView k24klikpointDailypointImageBird = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageBird == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_box;
            ImageView k24klikpointDailypointImageBox = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageBox == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_caphy;
            ImageView k24klikpointDailypointImageCaphy = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCaphy == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_coin1;
            ImageView k24klikpointDailypointImageCoin1 = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCoin1 == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_coin2;
            ImageView k24klikpointDailypointImageCoin2 = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCoin2 == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_coin3;
            ImageView k24klikpointDailypointImageCoin3 = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCoin3 == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_coin4;
            ImageView k24klikpointDailypointImageCoin4 = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCoin4 == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_coin5;
            ImageView k24klikpointDailypointImageCoin5 = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageCoin5 == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_image_tutorial_arrow;
            ImageView k24klikpointDailypointImageTutorialArrow = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointImageTutorialArrow == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself becomes the motion container. The cast
            // throws a ClassCastException if rootView is not a FrameLayout.
            FrameLayout k24klikpointDailypointLayoutMotioncontainer = (FrameLayout) rootView;

            // Lookups resume here in the same order as the constructor parameters. This order
            // decides which id gets reported when several are missing.
            id = R.id.k24klikpoint_dailypoint_layout_summary;
            LinearLayout k24klikpointDailypointLayoutSummary = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLayoutSummary == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_layout_summary_caphy_message;
            LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessage = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLayoutSummaryCaphyMessage == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_layout_summary_caphy_message_container;
            LinearLayout k24klikpointDailypointLayoutSummaryCaphyMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLayoutSummaryCaphyMessageContainer == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_layout_summary_container;
            RelativeLayout k24klikpointDailypointLayoutSummaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLayoutSummaryContainer == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_layout_tutorial;
            RelativeLayout k24klikpointDailypointLayoutTutorial = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLayoutTutorial == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_leaderboard;
            RelativeLayout k24klikpointDailypointLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLeaderboard == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_leaderboard_image_coin;
            ImageView k24klikpointDailypointLeaderboardImageCoin = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLeaderboardImageCoin == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_leaderboard_text_coin;
            TextView k24klikpointDailypointLeaderboardTextCoin = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLeaderboardTextCoin == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_leaderboard_text_timer;
            TextView k24klikpointDailypointLeaderboardTextTimer = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointLeaderboardTextTimer == null) {
                break missingId;
            }

            // Plain View lookups: any view class under this id passes, so only a missing id can
            // fail here.
            id = R.id.k24klikpoint_dailypoint_padder_bird_bottom;
            View k24klikpointDailypointPadderBirdBottom = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderBirdBottom == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_padder_bird_left;
            View k24klikpointDailypointPadderBirdLeft = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderBirdLeft == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_padder_box;
            View k24klikpointDailypointPadderBox = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderBox == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_padder_caphy;
            View k24klikpointDailypointPadderCaphy = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderCaphy == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_padder_coin_bottom;
            View k24klikpointDailypointPadderCoinBottom = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderCoinBottom == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_padder_coin_left;
            View k24klikpointDailypointPadderCoinLeft = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointPadderCoinLeft == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_text_summary_caphy_message;
            TextView k24klikpointDailypointTextSummaryCaphyMessage = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointTextSummaryCaphyMessage == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_text_tutorial;
            TextView k24klikpointDailypointTextTutorial = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointTextTutorial == null) {
                break missingId;
            }

            id = R.id.k24klikpoint_dailypoint_textview_summary_description;
            TextView k24klikpointDailypointTextviewSummaryDescription = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointTextviewSummaryDescription == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty-nine ids were found.
            id = R.id.k24klikpoint_dailypoint_textview_summary_result;
            TextView k24klikpointDailypointTextviewSummaryResult = ViewBindings.findChildViewById(rootView, id);
            if (k24klikpointDailypointTextviewSummaryResult == null) {
                break missingId;
            }

            // rootView is cast to FrameLayout again for the rootView field. The earlier cast for
            // the motion container has already succeeded on this same object, so this one cannot
            // throw.
            return new K24klikpointDailypointActivityBinding((FrameLayout) rootView, background,
                    k24klikpointDailypointButtonJump, k24klikpointDailypointButtonShare,
                    k24klikpointDailypointButtonSummary, k24klikpointDailypointImageBird,
                    k24klikpointDailypointImageBox, k24klikpointDailypointImageCaphy,
                    k24klikpointDailypointImageCoin1, k24klikpointDailypointImageCoin2,
                    k24klikpointDailypointImageCoin3, k24klikpointDailypointImageCoin4,
                    k24klikpointDailypointImageCoin5, k24klikpointDailypointImageTutorialArrow,
                    k24klikpointDailypointLayoutMotioncontainer, k24klikpointDailypointLayoutSummary,
                    k24klikpointDailypointLayoutSummaryCaphyMessage,
                    k24klikpointDailypointLayoutSummaryCaphyMessageContainer,
                    k24klikpointDailypointLayoutSummaryContainer, k24klikpointDailypointLayoutTutorial,
                    k24klikpointDailypointLeaderboard, k24klikpointDailypointLeaderboardImageCoin,
                    k24klikpointDailypointLeaderboardTextCoin, k24klikpointDailypointLeaderboardTextTimer,
                    k24klikpointDailypointPadderBirdBottom, k24klikpointDailypointPadderBirdLeft,
                    k24klikpointDailypointPadderBox, k24klikpointDailypointPadderCaphy,
                    k24klikpointDailypointPadderCoinBottom, k24klikpointDailypointPadderCoinLeft,
                    k24klikpointDailypointTextSummaryCaphyMessage, k24klikpointDailypointTextTutorial,
                    k24klikpointDailypointTextviewSummaryDescription,
                    k24klikpointDailypointTextviewSummaryResult);
        }
        // Reached only through a break, so id holds the resource id that was not found.
        // getResourceName turns it into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message is the fixed prefix
        // followed by that resource name. No binding is returned and no partial object is left
        // behind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one goal-alert feed entry onto an eight-view row: team names, score, scoring minute,
 * scorer and an embedded video view. setItem stores the entry, sets dirty flag 0x1 and requests a
 * rebind, while invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under
 * the object's lock, reads the entry's fields outside it, and pushes every value to the views in
 * one pass when either flag is set. The scoring side is shown by swapping the drawables at the two
 * ends of the score text.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComponentGoalAlertFeedItemBindingImpl extends ComponentGoalAlertFeedItemBinding  {

    /**
     * The row includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings find the divider by id and put it at slot 7; slots 0 to 6 come from the
     * layout's binding tags, which the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.goal_alert_bottom_divider, 7);
    }

    public ComponentGoalAlertFeedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array, covering slots 0 to 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentGoalAlertFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields; the entry is held as a plain object, so nothing
        // is registered and onFieldChange always returns false. Slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.react.ReactRootView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These seven views came from binding tags, so their tags are cleared; the divider at slot
        // 7 was found by id and keeps its own.
        this.goalAlertAwayTeamName.setTag(null);
        this.goalAlertFeedMinute.setTag(null);
        this.goalAlertFeedScorer.setTag(null);
        this.goalAlertFeedVideo.setTag(null);
        this.goalAlertFeedView.setTag(null);
        this.goalAlertHomeTeamName.setTag(null);
        this.goalAlertScore.setTag(null);
        // Marks the root view with this binding.
        setRootTag(root);
        // Schedules a first bind even before any item is set; with item null, every text binds to
        // null and both indicators are transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing replaces the all-ones starting value with just 0x2, which
        // still passes the 0x3 mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings zeroes the field, so this turns false
            // after a bind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id this layout accepts; any other id changes nothing and returns
        // false, so the caller can tell it was not applied.
        if (25 == variableId) {
            setItem((nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry Item) {
        // The field is written outside the lock; executeBindings reads mItem only after taking its
        // snapshot of the flags.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Alerts observers of the item property, then asks for executeBindings to run.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem during the bind sets fresh flags and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        nl.pellatix.edition.domain.goalalert.GoalAlertFeedVideo itemVideo = null;
        nl.pellatix.edition.domain.goalalert.GoalAlertFeedTeam itemHomeTeam = null;
        java.lang.String itemHomeTeamIconUrl = null;
        java.lang.String itemAwayTeamName = null;
        java.lang.String itemAwayTeamScore = null;
        java.lang.String itemScoringMinute = null;
        nl.pellatix.edition.domain.goalalert.GoalAlertFeedTeam itemAwayTeam = null;
        java.lang.String itemHomeTeamName = null;
        java.lang.String itemScoringPlayer = null;
        nl.pellatix.edition.domain.goalalert.TeamType itemScoringTeam = null;
        // Read once into a local so the whole pass uses one entry even if setItem replaces it
        // meanwhile.
        nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry item = mItem;
        java.lang.String itemAwayTeamIconUrl = null;
        int itemVideoEmbedId = 0;
        java.lang.String itemHomeTeamScore = null;
        android.graphics.drawable.Drawable itemScoringTeamHomeGoalAlertScoreAndroidDrawableIndicatorOval = null;
        android.graphics.drawable.Drawable itemScoringTeamAwayGoalAlertScoreAndroidDrawableIndicatorOval = null;
        java.lang.String goalAlertScoreAndroidStringScoreDisplayItemHomeTeamScoreItemAwayTeamScore = null;

        // 0x3 covers both the item flag and the invalidate flag; either one recomputes every
        // derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each nested object is null-checked before being read; a missing item, team or
                // video leaves its locals at null or 0, so a missing video binds embed id 0.
                if (item != null) {
                    // read item.video
                    itemVideo = item.getVideo();
                    // read item.homeTeam
                    itemHomeTeam = item.getHomeTeam();
                    // read item.scoringPlayer
                    itemScoringPlayer = item.getScoringPlayer();
                    // read item.scoringMinute
                    itemScoringMinute = item.getScoringMinute();
                    // read item.awayTeam
                    itemAwayTeam = item.getAwayTeam();
                    // read item.scoringTeam
                    itemScoringTeam = item.getScoringTeam();
                }


                if (itemVideo != null) {
                    // read item.video.embedId
                    itemVideoEmbedId = itemVideo.getEmbedId();
                }
                if (itemHomeTeam != null) {
                    // read item.homeTeam.iconUrl
                    itemHomeTeamIconUrl = itemHomeTeam.getIconUrl();
                    // read item.homeTeam.score
                    itemHomeTeamScore = itemHomeTeam.getScore();
                    // read item.homeTeam.name
                    itemHomeTeamName = itemHomeTeam.getName();
                }
                if (itemAwayTeam != null) {
                    // read item.awayTeam.name
                    itemAwayTeamName = itemAwayTeam.getName();
                    // read item.awayTeam.score
                    itemAwayTeamScore = itemAwayTeam.getScore();
                    // read item.awayTeam.iconUrl
                    itemAwayTeamIconUrl = itemAwayTeam.getIconUrl();
                }


                // With a null item, scoringTeam is null and both comparisons come out false.
                boolean itemScoringTeamHome = false;
                boolean itemScoringTeamAway = false;
                // read item.scoringTeam == TeamType.home
                itemScoringTeamHome = (itemScoringTeam) == (nl.pellatix.edition.domain.goalalert.TeamType.home);
                // read item.scoringTeam == TeamType.away
                itemScoringTeamAway = (itemScoringTeam) == (nl.pellatix.edition.domain.goalalert.TeamType.away);
            // Bits 0x20/0x10 and 0x8/0x4 record which side of each comparison was taken, as the
            // flag mapping at the end of the class lists; they are set only on the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScoringTeamHome) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemScoringTeamAway) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Formats the score_display resource with the home score first and the away score
                // second; missing scores are passed as null arguments.
                goalAlertScoreAndroidStringScoreDisplayItemHomeTeamScoreItemAwayTeamScore
                    = goalAlertScore.getResources().getString(be.pellatix.android.news.mobilevk.R.string.score_display,
                itemHomeTeamScore,
                itemAwayTeamScore);


                // Only one end can get the oval for a given scoringTeam: home puts it at the start
                // of the score text, away at the end, anything else, null included, leaves both
                // transparent. Example: scoringTeam away gives a transparent start and an oval
                // end.
                itemScoringTeamHomeGoalAlertScoreAndroidDrawableIndicatorOval = ((itemScoringTeamHome) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(goalAlertScore, be.pellatix.android.news.mobilevk.R.drawable.indicator_oval)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(goalAlertScore, be.pellatix.android.news.mobilevk.R.drawable.indicator_transparent)));
                itemScoringTeamAwayGoalAlertScoreAndroidDrawableIndicatorOval = ((itemScoringTeamAway) ? (androidx.databinding.ViewDataBinding.getDrawableFromResource(goalAlertScore, be.pellatix.android.news.mobilevk.R.drawable.indicator_oval)) : (androidx.databinding.ViewDataBinding.getDrawableFromResource(goalAlertScore, be.pellatix.android.news.mobilevk.R.drawable.indicator_transparent)));
        }
        // All ten view updates run together; no view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalAlertAwayTeamName, itemAwayTeamName);
            // The team icon URL goes through a custom adapter on the team-name TextView, the same
            // way as for the home team below.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setTeamImageUrl(this.goalAlertAwayTeamName, itemAwayTeamIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalAlertFeedMinute, itemScoringMinute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalAlertFeedScorer, itemScoringPlayer);
            // embedId is an int, so a missing video reaches the adapter as 0.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setVideoEmbedId(this.goalAlertFeedVideo, itemVideoEmbedId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalAlertHomeTeamName, itemHomeTeamName);
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setTeamImageUrl(this.goalAlertHomeTeamName, itemHomeTeamIconUrl);
            // Both ends are set on every pass, so the previous scorer's oval is always replaced.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.goalAlertScore, itemScoringTeamHomeGoalAlertScoreAndroidDrawableIndicatorOval);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.goalAlertScore, itemScoringTeamAwayGoalAlertScoreAndroidDrawableIndicatorOval);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goalAlertScore, goalAlertScoreAndroidStringScoreDisplayItemHomeTeamScoreItemAwayTeamScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.scoringTeam == TeamType.away is false
        flag 3 (0x8L): item.scoringTeam == TeamType.away is true
        flag 4 (0x10L): item.scoringTeam == TeamType.home is false
        flag 5 (0x20L): item.scoringTeam == TeamType.home is true
    flag mapping end*/
}

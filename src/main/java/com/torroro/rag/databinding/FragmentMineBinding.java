/*
 * Keeps the Mine tab's views in final fields that the constructor sets once. They cover the
 * download and about rows, the icons, the avatar, the nickname, membership and count texts, and a
 * refresh layout. getRoot returns the top SwipeRefreshLayout, which is typed as View.
 */
package com.torroro.rag.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the Mine tab (layout fragment_mine) that the code keeps.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Has the same type as swipeRefreshLayout below. The two fields are stored independently, and
   * getRoot only ever returns this one.
   */
  public final SwipeRefreshLayout root;
  public final ConstraintLayout downloadLayout;
  public final ConstraintLayout aboutLayout;
  public final FrameLayout frameLayout;
  /**
   * Typed as a plain View, so only View members such as visibility are reachable through it
   * without a cast.
   */
  public final View dividerView;
  /**
   * The four AppCompatImageView fields are privacy, common problem, promotion and avatar, in that
   * order, which is also their order in the constructor.
   */
  public final AppCompatImageView privacyImage;
  public final AppCompatImageView commonProblemImage;
  public final AppCompatImageView promotionImage;
  public final AppCompatImageView avatarImage;
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * The nine AppCompatTextView fields run from commonProblemText to vipText in the same order as
   * the constructor's last nine parameters.
   */
  public final AppCompatTextView commonProblemText;
  public final AppCompatTextView promotionText;
  public final AppCompatTextView historyText;
  public final AppCompatTextView memberCenterText;
  public final AppCompatTextView downloadCountText;
  public final AppCompatTextView memberExpiryText;
  public final AppCompatTextView nicknameText;
  public final AppCompatTextView memberRightsText;
  public final AppCompatTextView vipText;

  /**
   * Takes nineteen views and stores each unchanged. The four image views and the last nine text
   * views share types within each run, so a reordered call still compiles but puts, for example,
   * the nickname into memberExpiryText. Keep the argument order exactly as the parameters list it.
   */
  public FragmentMineBinding(SwipeRefreshLayout root, ConstraintLayout downloadLayout, ConstraintLayout aboutLayout, FrameLayout frameLayout, View dividerView, AppCompatImageView privacyImage, AppCompatImageView commonProblemImage, AppCompatImageView promotionImage, AppCompatImageView avatarImage, SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView commonProblemText, AppCompatTextView promotionText, AppCompatTextView historyText, AppCompatTextView memberCenterText, AppCompatTextView downloadCountText, AppCompatTextView memberExpiryText, AppCompatTextView nicknameText, AppCompatTextView memberRightsText, AppCompatTextView vipText) {
    this.root = root;
    this.downloadLayout = downloadLayout;
    this.aboutLayout = aboutLayout;
    this.frameLayout = frameLayout;
    this.dividerView = dividerView;
    this.privacyImage = privacyImage;
    this.commonProblemImage = commonProblemImage;
    this.promotionImage = promotionImage;
    this.avatarImage = avatarImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.commonProblemText = commonProblemText;
    this.promotionText = promotionText;
    this.historyText = historyText;
    this.memberCenterText = memberCenterText;
    this.downloadCountText = downloadCountText;
    this.memberExpiryText = memberExpiryText;
    this.nicknameText = nicknameText;
    this.memberRightsText = memberRightsText;
    this.vipText = vipText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}

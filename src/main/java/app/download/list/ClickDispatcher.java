/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * before acting on it. Some branches close dialogs or open screens, some rebuild a player's
 * settings or effect config through a builder and write it back, and some edit subtitle timing or
 * style and refresh the owning adapter. Each case reads only the target and the clicked view, and
 * keeps no state between clicks. The kind and the target's runtime type must agree, because a
 * mismatch is only found by a failed cast when the view is clicked.
 */
package app.download.list;

import account.ui.PasswordLoginFragment;
import account.ui.VerifyCodeLoginFragment;

import control.EditorHost;

import controls.ItemViewHolder;
import controls.SubtitleEditorFragment;
import editor.FragmentHolder;
import editor.ToggleAnimator;

import app.subtitle.OptionsBottomSheetDialog;

import app.subtitle2.ColorViewHolder;
import app.subtitle2.SubtitleEditAdapter;
import app.subtitle2.SubtitleEditDialog;
import app.subtitle2.SubtitleLine;
import app.subtitle2.SubtitleStyleSheet;

import app.tools.ColorPickerSheet;

import ui.style.CapabilityChecker;

import org.greenrobot.eventbus.EventBus;

import params.MediaParams;
import params.MediaParamsBuilder;

import effect.EffectConfig;
import effect.EffectConfigBuilder;

import panel.DialogHost;
import panel.EditorPanel;
import panel.OptionViewHolder;
import panel.TogglePanel;

import host.HostFragment;
import session.HostHandle;

import config.Defaults;

import input.PasswordField;
import input.Refreshable;
import input.SearchBar;

import com.torroro.rag.databinding.SubtitleTimeDialogBinding;

import player.Capability;
import settings.SettingsSnapshot;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.torroro.rag.view.dialog.BaseDialogFragment;

import com.torroro.rag.view.login.LoginFragment;
import com.torroro.rag.view.material.WallpaperDetailsActivity;
import com.torroro.rag.view.mine.MineFragment;
import com.torroro.rag.view.mine.member.VipCenterLauncher;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;
import com.torroro.rag.view.welcome.WebActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import java.util.Locale;

/** Shared click listener; {@code kind} selects the action run on {@code target}. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 25 have their own cases, and any other value falls
     * to the default branch, which treats the target as a PasswordField.
     */
    public final int kind;
    /**
     * Its runtime type must match what the case for kind casts to, or the click throws
     * ClassCastException. For kind 20 it is the wallpaper URL string itself.
     */
    public final Object target;

    /**
     * Target comes first and kind second. Neither is checked here, so a wrong pairing surfaces
     * only when the view is clicked.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = target;
        switch (kind) {
            case 0: {
                // The target must be a BaseDialogFragment whose activity field casts to FragmentActivity.
                VipCenterLauncher d = new VipCenterLauncher((FragmentActivity) ((BaseDialogFragment) t).activity);
                // The launcher is built fresh on every click and shown anchored to the clicked
                // view.
                d.showAt(view);
                break;
            }
            case 1: {
                ColorPickerSheet colorPickerSheet = (ColorPickerSheet) t;
                Bundle result = new Bundle();
                // Reads the picker's current color and stores it under the text-color key. A
                // listener registered for the result key on the parent fragment manager receives
                // this Bundle.
                result.putInt("watermark_text_color", ((ColorPickerView) colorPickerSheet.binding.colorPicker).getColor());
                colorPickerSheet.getParentFragmentManager().setFragmentResult("watermark_result", result);
                // The result is set before dismissing, so it is already delivered when the sheet
                // closes.
                colorPickerSheet.dismiss();
                break;
            }
            case 2: {
                LoginFragment loginFragment = (LoginFragment) t;
                ((AppCompatCheckBox) loginFragment.binding.agreeCheckBox).setChecked(true);
                // The agreement box is ticked first, so the login flow started here sees it as
                // accepted.
                loginFragment.startWeChatLogin();
                break;
            }
            case 3: {
                PasswordLoginFragment f = (PasswordLoginFragment) t;
                // Raises the loading flag before the login call starts, so observers of the view
                // model can show progress.
                f.viewModel.loading.setValue(Boolean.TRUE);
                f.loginWithPassword(f.mobilePhone, f.password);
                break;
            }
            case 4: {
                VerifyCodeLoginFragment v = (VerifyCodeLoginFragment) t;
                v.viewModel.loading.setValue(Boolean.TRUE);
                v.loginWithVerifyCode(v.mobilePhone, v.verifyCode);
                break;
            }
            case 5: {
                SubtitleEditorFragment e = (SubtitleEditorFragment) t;
                // Flips the expanded state, so each click alternates between expanded and
                // collapsed.
                e.setExpanded(!e.expanded);
                break;
            }
            case 6: {
                SubtitleEditorFragment frag = ((FragmentHolder) t).fragment;
                // Settings change only when a player exists and reports capability 29. Otherwise
                // the click does nothing and the popup stays open.
                if (frag.player != null && ((CapabilityChecker) frag.player).hasCapability(29)) {
                    Capability capability = frag.player;
                    MediaParams params = (MediaParams) ((EditorHost) capability).getSettings();
                    // Acts as a null check: if getSettings returned null this throws before the
                    // builder is made.
                    params.getClass();
                    MediaParamsBuilder builder = new MediaParamsBuilder(params);
                    // Resets type 1 and clears its flag. The built snapshot then fully replaces
                    // the player's settings.
                    builder.resetType(1);
                    builder.setTypeFlag(1, false);
                    SettingsSnapshot newParams = builder.build();
                    ((EditorHost) frag.player).setSettings(newParams);
                    String watermarkOff = frag.getResources().getString(2132083114);
                    ((String[]) frag.optionAdapter.descriptions)[1] = watermarkOff;
                    frag.popup.dismiss();
                }
                break;
            }
            case 7: {
                ItemViewHolder h = (ItemViewHolder) t;
                // Row 0 opens the primary options and row 1 the secondary options, both anchored
                // to the fragment's anchor view. Any other position, including -1 when the holder
                // is unbound, just dismisses the popup.
                int pos = h.getBindingAdapterPosition();
                SubtitleEditorFragment frag = h.fragment;
                View dialog = frag.anchorView;
                if (pos == 0) {
                    // Null check on the anchor before it is handed to showPopup.
                    dialog.getClass();
                    frag.showPopup(frag.primaryOptions, dialog);
                } else if (pos == 1) {
                    dialog.getClass();
                    frag.showPopup(frag.secondaryOptions, dialog);
                } else {
                    frag.popup.dismiss();
                }
                break;
            }
            case 8: {
                SubtitleEditorFragment frag = ((FragmentHolder) t).fragment;
                if (frag.player != null && ((CapabilityChecker) frag.player).hasCapability(29)) {
                    Capability capability = frag.player;
                    MediaParams params = (MediaParams) ((EditorHost) capability).getSettings();
                    params.getClass();
                    MediaParamsBuilder builder = new MediaParamsBuilder(params);
                    // Unlike case 6, this resets type 3 and also the preferences, role flags and
                    // selection flags. It leaves the option descriptions untouched.
                    builder.resetType(3);
                    builder.resetPreferences();
                    builder.resetRoleFlags();
                    builder.resetSelectionFlags();
                    SettingsSnapshot newParams = builder.build();
                    ((EditorHost) frag.player).setSettings(newParams);
                    frag.popup.dismiss();
                }
                break;
            }
            case 9: {
                ToggleAnimator t2 = (ToggleAnimator) t;
                // Pending work is cancelled first. The clicked view's id then picks the expand or
                // collapse animator, and any other id only cancels.
                t2.cancelPending();
                if (view.getId() == 2131427963) {
                    t2.expandAnimator.start();
                } else if (view.getId() == 2131427962) {
                    t2.collapseAnimator.start();
                }
                break;
            }
            case 10: {
                ((OptionsBottomSheetDialog) t).dismiss();
                break;
            }
            case 11: {
                SubtitleEditDialog d = (SubtitleEditDialog) t;
                // With no subtitle selected the dialog simply closes, and no time fields are read.
                if (d.selectedEvent == null) {
                    d.dismiss();
                } else {
                    com.torroro.rag.databinding.SubtitleTimeDialogBinding b = d.binding;
                    // Each time is parsed from four separate hour, minute, second and millisecond
                    // fields.
                    long startTime = SubtitleEditDialog.parseTimestamp(
                            b.startHour, b.startMinute,
                            b.startSecond, b.startMillis);
                    long endTime = SubtitleEditDialog.parseTimestamp(
                            b.endHour, b.endMinute,
                            b.endSecond, b.endMillis);
                    // The end must be strictly later than the start, so start 5000 with end 5000
                    // is rejected. Either time past durationMs is also rejected. On both errors a
                    // toast is shown and the dialog stays open.
                    if (endTime <= startTime) {
                        Toast.makeText(d.getContext(), "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                    } else if (startTime > d.durationMs || endTime > d.durationMs) {
                        Toast.makeText(d.getContext(), "字幕时间不能超过视频时长", Toast.LENGTH_SHORT).show();
                    } else {
                        SubtitleLine ev = d.selectedEvent;
                        ev.startTime = startTime;
                        ev.endTime = endTime;
                        // Shows the start time as h:mm:ss. For example, 3723500 ms gives 1, 2 and
                        // 3, so it shows 1:02:03 and the milliseconds are dropped.
                        ev.displayText = String.format(Locale.getDefault(), "%d:%02d:%02d",
                                startTime / 3600000, (startTime / 60000) % 60, (startTime / 1000) % 60);
                        SubtitleLine subtitle = d.selectedEvent;
                        EditSubtitleActivity activity = d.activity;
                        // The edited line is removed and reinserted so the list stays ordered
                        // after its times change.
                        activity.events.remove(subtitle);
                        // Re-insert in order of start time, then end time.
                        int index = 0;
                        // Skips lines that start earlier, or start at the same time and end no
                        // later. For example, with A(1000,3000) and B(2000,5000), a line at
                        // (2000,4000) stops at B, so the order becomes A, edited, B.
                        while (index < activity.events.size()) {
                            if (((SubtitleLine) activity.events.get(index)).startTime == subtitle.startTime
                                    && ((SubtitleLine) activity.events.get(index)).endTime > subtitle.endTime) {
                                break;
                            }
                            if (((SubtitleLine) activity.events.get(index)).startTime > subtitle.startTime) {
                                break;
                            }
                            index++;
                        }
                        activity.events.add(index, subtitle);
                        SubtitleEditAdapter adapter = activity.subtitleAdapter;
                        // Moves the adapter's selection to the line's new position. The
                        // unconditional notify below redraws again anyway.
                        if (index != adapter.selectedIndex) {
                            adapter.selectedIndex = index;
                            adapter.notifyDataSetChanged();
                        }
                        // Scrolls so the moved line sits at the top of the list.
                        activity.layoutManager.scrollToPositionWithOffset(index, 0);
                        activity.subtitleAdapter.notifyDataSetChanged();
                        d.dismiss();
                    }
                }
                break;
            }
            case 12: {
                ColorViewHolder h2 = (ColorViewHolder) t;
                h2.getClass();
                // Selection is toggled on the clicked view itself. When it becomes selected, the
                // adapter index follows this holder and the holder's color is applied. When it is
                // deselected, the index is reset to -1 and the original color is restored.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    SubtitleEditAdapter adapter = h2.adapter;
                    adapter.selectedIndex = h2.getAbsoluteAdapterPosition();
                    SubtitleStyleSheet style = (SubtitleStyleSheet) adapter.host;
                    style.editingStyle.color = h2.colorValue;
                } else {
                    SubtitleEditAdapter adapter = h2.adapter;
                    adapter.selectedIndex = -1;
                    SubtitleStyleSheet style = (SubtitleStyleSheet) adapter.host;
                    style.editingStyle.color = style.originalStyle.color;
                }
                // Posts the shared editingStyle object on the default EventBus, so subscribers for
                // its type see the change. The notify then redraws every row so only one row shows
                // as selected.
                EventBus.getDefault().post(((SubtitleStyleSheet) h2.adapter.host).editingStyle);
                h2.adapter.notifyDataSetChanged();
                break;
            }
            case 13: {
                EditorPanel.onActionClick((EditorPanel) t);
                break;
            }
            case 14: {
                EditorPanel frag = ((DialogHost) t).panel;
                // Same gate as case 6, but applied to the panel's effect config. When the check
                // fails nothing happens.
                if (frag.player != null && ((CapabilityChecker) frag.player).hasCapability(29)) {
                    HostHandle host = frag.player;
                    EffectConfig config = ((HostFragment) host).getConfig();
                    HostHandle host2 = frag.player;
                    int defVal = Defaults.value;
                    config.getClass();
                    EffectConfigBuilder builder = new EffectConfigBuilder(config);
                    // Resets type 1 and sets its option. A new config is constructed from the
                    // builder and replaces the host's config.
                    builder.resetType(1);
                    builder.setTypeOption(1);
                    EffectConfig newConfig = new EffectConfig(builder);
                    ((HostFragment) host2).setConfig(newConfig);
                    String noWatermark = frag.getResources().getString(2132083114);
                    ((String[]) frag.optionAdapter.descriptions)[1] = noWatermark;
                    frag.popup.dismiss();
                }
                break;
            }
            case 15: {
                OptionViewHolder h3 = (OptionViewHolder) t;
                // Same position routing as case 7, but it uses getAdapterPosition on the panel's
                // holder.
                int pos = h3.getAdapterPosition();
                EditorPanel frag = h3.panel;
                View dialog = frag.anchorView;
                if (pos == 0) {
                    dialog.getClass();
                    frag.showPopup(frag.primaryOptions, dialog);
                } else if (pos == 1) {
                    dialog.getClass();
                    frag.showPopup(frag.secondaryOptions, dialog);
                } else {
                    frag.popup.dismiss();
                }
                break;
            }
            case 16: {
                EditorPanel frag = ((DialogHost) t).panel;
                if (frag.player != null && ((CapabilityChecker) frag.player).hasCapability(29)) {
                    HostHandle host = frag.player;
                    EffectConfig config = ((HostFragment) host).getConfig();
                    HostHandle host2 = frag.player;
                    config.getClass();
                    EffectConfigBuilder builder = new EffectConfigBuilder(config);
                    // After resetting type 3, selectionFlags is set to -3, which in two's
                    // complement has every bit set except bit 1.
                    builder.resetType(3);
                    builder.selectionFlags = -3;
                    EffectConfig newConfig = new EffectConfig(builder);
                    ((HostFragment) host2).setConfig(newConfig);
                    frag.popup.dismiss();
                }
                break;
            }
            case 17: {
                TogglePanel t3 = (TogglePanel) t;
                t3.cancelPending();
                // Same view-id routing as case 9, applied to a TogglePanel.
                if (view.getId() == 2131427963) {
                    t3.expandAnimator.start();
                } else if (view.getId() == 2131427962) {
                    t3.collapseAnimator.start();
                }
                break;
            }
            case 18: {
                ((com.torroro.rag.view.dialog.ImageDialogFragment) t).dismiss();
                break;
            }
            case 19: {
                ((com.torroro.rag.view.dialog.WechatDialog) t).dismiss();
                break;
            }
            case 20: {
                Intent intent = new Intent();
                // The target string is passed as the wallpaperUrl extra. The activity is started
                // from the clicked view's context.
                intent.putExtra("wallpaperUrl", (String) t);
                intent.setClass(view.getContext(), WallpaperDetailsActivity.class);
                view.getContext().startActivity(intent);
                break;
            }
            case 21: {
                ((MineFragment) t).memberHelper.showAt(view);
                break;
            }
            case 22: {
                int defaultValue = WebActivity.DEFAULT_VALUE;
                ((WebActivity) t).finish();
                break;
            }
            case 23: {
                ((com.google.android.material.datepicker.n_2) t).I();
                // Always ends in a NullPointerException.
                throw null;
            }
            case 24: {
                SearchBar h4 = (SearchBar) t;
                EditText b1 = h4.editText;
                // If the field is missing, nothing is cleared and the icon is not refreshed.
                if (b1 != null) {
                    Editable txt = b1.getText();
                    if (txt != null) {
                        // The text is cleared in place rather than replaced, so the same Editable
                        // stays attached to the field.
                        txt.clear();
                    }
                    h4.refreshIcon();
                }
                break;
            }
            case 25: {
                ((Refreshable) t).refresh();
                break;
            }
            default: {
                PasswordField p = (PasswordField) t;
                TextView field = p.editText;
                if (field != null) {
                    // The caret end is saved before the transformation swap so it can be restored
                    // afterwards. It is -1 when there is no selection, and then it is not
                    // restored.
                    int pos = field.getSelectionEnd();
                    // If password masking is active it is removed to show the text; otherwise
                    // masking is applied. Each click therefore alternates between the two.
                    if (p.editText != null
                            && p.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        p.editText.setTransformationMethod(null);
                    } else {
                        p.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (pos >= 0) {
                        p.editText.setSelection(pos);
                    }
                    // The icon is refreshed after the swap so it reflects the new masking state.
                    p.refreshIcon();
                }
                break;
            }
        }
    }
}

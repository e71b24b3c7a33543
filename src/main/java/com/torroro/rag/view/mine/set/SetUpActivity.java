/*
 * Builds the settings screen by inflating a layout and verifying each required view in a fixed
 * order, stopping at the first missing one. It then wraps the views in a generated binding and
 * shows the combined size of the external cache and download directories. Each row gets a
 * one-second click throttle and a handler chosen by an integer code, and the current version is
 * compared with the server's offered version code. The VPN-bypass switch is restored from MMKV,
 * and the account controls are hidden for logged-out users. Two static helpers delete a file tree
 * or only a directory's contents, reporting whether every delete succeeded.
 */
package com.torroro.rag.view.mine.set;

import androidx.viewbinding.ViewBindings;
import com.torroro.rag.databinding.ActivitySetUpBinding;
import app.logging.Logger2;

import app.callback.MultiCallback;

import app.tools.ResultHandlerConsumer;

import app.mine.account.SetUpActionHandler;
import app.mine.account.ChipCheckListener;


import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.dialog.UpdateDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.media2.AppInitStore;


import download.DownloadUtils;


public class SetUpActivity extends AppCompatActivity {
  public static final int ZERO_VALUE;
  /**
   * Assigned once in onCreate after every required view is found. It is null before that, and
   * stays null if onCreate throws.
   */
  public ActivitySetUpBinding binding;
  /**
   * Set to true only in onCreate, when the server's version code parses and is newer. It is set
   * before the update-row click chain is built.
   */
  public boolean updateAvailable = false;

  static {
    ZERO_VALUE = 0;
  }

  /**
   * Deletes depth-first, children before their parent, because a non-empty directory cannot be
   * deleted. A null or absent path counts as success. The walk stops at the first failing entry:
   * with children a and b, if a fails, false is returned and b and the parent are left in place.
   */
  public static boolean deleteRecursively(File dirOrFile) {
    if (dirOrFile == null || !dirOrFile.exists()) return true;
    if (dirOrFile.isDirectory()) {
      File[] children = dirOrFile.listFiles();
      // listFiles returns null on an I/O error. Here that is treated as having no children, so the
      // parent delete below may then fail and return false.
      if (children != null) {
        for (File child : children) {
          if (!deleteRecursively(child)) return false;
        }
      }
    }
    return dirOrFile.delete();
  }

  /**
   * Empties a directory but keeps the directory itself. A plain file passed in is deleted
   * outright, and a null or missing path returns true.
   */
  public static boolean deleteContents(File dir) {
    if (dir == null || !dir.exists()) return true;
    if (!dir.isDirectory()) return dir.delete();
    File[] children = dir.listFiles();
    // An unreadable listing is reported as success, since nothing could be removed.
    if (children == null) return true;
    for (File child : children) {
      if (!deleteRecursively(child)) return false;
    }
    return true;
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(2131623977, null, false);
    // `id` tracks the view currently being looked up, so the exception at the end names the first
    // missing view. Lookups run in a fixed order, and any null one skips every later check.
    int id = 2131428704;
    AppCompatButton accountButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131428704);
    if (accountButton != null) {
      id = 2131428705;
      SwitchCompat bypassVpnSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131428705);
      if (bypassVpnSwitch != null) {
        id = 2131428706;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131428706);
        if (backButton != null) {
          id = 2131428707;
          // This view and two others are only checked for presence and are not passed into the
          // binding.
          if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131428707) != null) {
            id = 2131428708;
            LinearLayoutCompat accountLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131428708);
            if (accountLayout != null) {
              id = 2131428709;
              if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131428709) != null) {
                id = 2131428710;
                LinearLayoutCompat clearCacheLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131428710);
                if (clearCacheLayout != null) {
                  id = 2131428711;
                  LinearLayoutCompat updateLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131428711);
                  if (updateLayout != null) {
                    id = 2131428712;
                    AppCompatTextView accountText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428712);
                    if (accountText != null) {
                      id = 2131428713;
                      AppCompatTextView cacheSizeText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428713);
                      if (cacheSizeText != null) {
                        id = 2131428714;
                        AppCompatTextView feedbackText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428714);
                        if (feedbackText != null) {
                          id = 2131428715;
                          AppCompatTextView privacyText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428715);
                          if (privacyText != null) {
                            id = 2131428716;
                            AppCompatTextView agreementText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428716);
                            if (agreementText != null) {
                              id = 2131428717;
                              if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131428717) != null) {
                                id = 2131428718;
                                AppCompatTextView permissionsText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428718);
                                if (permissionsText != null) {
                                  id = 2131428719;
                                  AppCompatTextView aboutText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428719);
                                  if (aboutText != null) {
                                    id = 2131428720;
                                    AppCompatTextView versionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428720);
                                    if (versionText != null) {
                                      id = 2131428721;
                                      AppCompatTextView shareText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131428721);
                                      if (shareText != null) {
                                        // The root is cast only after every child lookup has
                                        // succeeded. setContentView then shows the same inflated
                                        // tree that the binding refers to.
                                        NestedScrollView root = (NestedScrollView) view;
                                        binding = new ActivitySetUpBinding(root, accountButton, bypassVpnSwitch, backButton,
                                            accountLayout, clearCacheLayout, updateLayout, accountText, cacheSizeText,
                                            feedbackText, privacyText, agreementText, permissionsText, aboutText,
                                            versionText, shareText);
                                        setContentView(root);
                                        // The shown cache size is the two directory sizes in
                                        // bytes, added together and turned into a human-readable
                                        // string. For example, 512 KiB of cache plus 512 KiB of
                                        // downloads gives 1048576 bytes, which is shown at
                                        // megabyte scale.
                                        long length =
                                            FileUtils.getLength(getExternalCacheDir()) + FileUtils.getLength(
                                                DownloadUtils.getDownloadDir());
                                        binding.cacheSizeText.setText(ConvertUtils.byte2FitMemorySize(length));

                                        // Every row follows the same pattern: taps inside one
                                        // second of an accepted tap are dropped, and the integer
                                        // passed to the handler picks which action it runs.
                                        RxView.clicks(binding.backButton)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 0))
                                            .isDisposed();

                                        RxView.clicks(binding.accountText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 4))
                                            .isDisposed();

                                        RxView.clicks(binding.aboutText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 5))
                                            .isDisposed();

                                        RxView.clicks(binding.agreementText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 6))
                                            .isDisposed();

                                        RxView.clicks(binding.permissionsText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 7))
                                            .isDisposed();

                                        RxView.clicks(binding.privacyText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 8))
                                            .isDisposed();

                                        RxView.clicks(binding.feedbackText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 9))
                                            .isDisposed();

                                        binding.versionText.setText("1.1.5");
                                        // appInit may be null, for example when no init data has
                                        // been stored. The version check is then skipped, and the
                                        // update click handler still receives the null value.
                                        HttpBeanAppInit appInit = AppInitStore.getAppInit();
                                        if (appInit != null && appInit.getAppUpdates() != null) {
                                          String code = appInit.getAppUpdates().getVersionCode();
                                          int zeroValue = UpdateDialog.ZERO_VALUE;
                                          // Worked cases: a code of "18" marks an update and
                                          // changes the version text, "17" leaves it unchanged,
                                          // and "abc" throws NumberFormatException, which is
                                          // logged and treated as no update.
                                          if (code != null) {
                                            // an update is offered when the server's version code exceeds 17
                                            boolean newer;
                                            try {
                                              newer = Integer.parseInt(code) > 17;
                                            } catch (NumberFormatException e) {
                                              Logger2.logError("版本号格式错误：".concat(code));
                                              newer = false;
                                            }
                                            if (newer) {
                                              binding.versionText.setText("1.1.5 (有新版本，点击更新)");
                                              updateAvailable = true;
                                            }
                                          }
                                        }
                                        // Update taps pass through the MultiCallback filter first.
                                        // Only taps it accepts reach ResultHandlerConsumer, which
                                        // gets the appInit read above.
                                        RxView.clicks(binding.updateLayout)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .filter(new MultiCallback(this, 23))
                                            .subscribe(new ResultHandlerConsumer(this, 1, appInit))
                                            .isDisposed();

                                        RxView.clicks(binding.shareText)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 1))
                                            .isDisposed();

                                        // The stored value, defaulting to false when the key is
                                        // absent, is applied before the listener is attached. This
                                        // way restoring the state does not fire the change
                                        // handler.
                                        binding.bypassVpnSwitch.setChecked(MMKV.defaultMMKV().decodeBool(
                                            "BYPASSING_VPN", false));
                                        binding.bypassVpnSwitch.setOnCheckedChangeListener(new ChipCheckListener(this, 0));

                                        RxView.clicks(binding.clearCacheLayout)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 2))
                                            .isDisposed();

                                        RxView.clicks(binding.accountButton)
                                            .throttleFirst(1000, TimeUnit.MILLISECONDS)
                                            .subscribe(new SetUpActionHandler(this, 3))
                                            .isDisposed();

                                        // GONE removes the account row from the layout entirely,
                                        // while INVISIBLE hides the button but keeps its space.
                                        if (!AppInitStore.isLoggedIn()) {
                                          binding.accountLayout.setVisibility(View.GONE);
                                          binding.accountButton.setVisibility(View.INVISIBLE);
                                        }
                                        return;
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

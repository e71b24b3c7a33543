package com.torroro.rag.view.mine.member;

import binding.ActivityPersonalCenterBinding;

import feature.DialogClickListener;
import feature.FeatureModule;

import android.os.Bundle;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import config.Defaults;
import config.TimeRecord;

import tabs.ExecutorSupplier;

import androidx.media3.common.text.Cue;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import matching.ViewMatcher;

import factory.ModuleFactory;

import reactive.Subscription;

import app.logging.Logger2;

import runtime.ExecutorHolder;
import runtime.LogSink;

import executors.Empty;

import data.KeyValue;

import result.RequestInfo;
import result.ResultProvider;

import session.DataModule;
import session.SessionInfoBundle;

import network.NetworkModule;

import java.util.concurrent.ScheduledExecutorService;

/**
 * One instance serves several roles; `type` picks the branch in every method, and any type a
 * method does not list falls through to its default branch.
 */
public final class MemberMultiplexer implements ExecutorSupplier, ResultProvider, ViewMatcher, ModuleFactory, DialogClickListener, LogSink,
        TabLayoutMediator.TabConfigurationStrategy {
    public final int type;

    public MemberMultiplexer(int i) {
        this.type = i;
    }

    /**
     * Types 23, 24 and 25 map to registrar executors a, c and b in that order. Every other type
     * gets Empty.INSTANCE instead of an executor.
     */
    @Override
    public final Object provideExecutor(ActivityPersonalCenterBinding activityPersonalCenterBinding) {
        switch (this.type) {
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 25:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return Empty.INSTANCE;
        }
    }

    /**
     * Type 13 builds a single DataModule. Every other type builds a single NetworkModule.
     */
    @Override
    public final FeatureModule[] createModules() {
        switch (this.type) {
            case 13:
                return new FeatureModule[]{new DataModule(Defaults.CONFIG, 16)};
            default:
                return new FeatureModule[]{new NetworkModule()};
        }
    }

    /**
     * Types 8 and 11 apply the same test. The first three codes must equal one of two fixed
     * triples, and the fourth code must equal that triple's fourth value. Version 2 skips the
     * fourth-code check. Type 7 and all other types never match.
     */
    public final boolean matchesCodes(int version, int c0, int c1, int c2, int c3) {
        switch (this.type) {
            case 7:
                return false;
            case 8:
                return c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2) ? true : c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2);
            case 11:
                return c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2) ? true : c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2);
            default:
                return false;
        }
    }

    /**
     * Only tab index 0 gets a label. Other indices keep whatever text they already had.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int defaultTab = MemberActivity.DEFAULT_TAB;
        if (i == 0) {
            tab.setText("包月会员");
        }
    }

    /**
     * Type 1 always reports 403 whatever the request. All other types report -1.
     */
    @Override
    public final Object getResultCode(RequestInfo requestInfo) {
        switch (this.type) {
            case 1:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * Type 9 sends the message to the other logger. Every other type logs it as an error through
     * Logger2.
     */
    public final void logMessage(String str) {
        switch (this.type) {
            case 9:
                im.crisp.client.internal.l.b_2.b(str);
                return;
            default:
                Logger2.logError(str);
                return;
        }
    }

    /**
     * Types 10 and 12 are plain casts, so an argument of the wrong class throws
     * ClassCastException. Types 19 and 20 are inverses: 19 rebuilds a Cue from a Bundle, and 20
     * flattens a Cue into one.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 10:
                return (Subscription) obj;
            case 12:
                return (SessionInfoBundle) obj;
            // 19 rebuilds a cue from its Bundle, 20 flattens a cue into one (a bitmap as PNG bytes).
            case 19:
                return Cue.fromBundle((Bundle) obj);
            case 20:
                return ((Cue) obj).toSerializableBundle();
            case 21:
                long time = ((TimeRecord) obj).time;
                // Only the value one above Long.MIN_VALUE is turned into 0. Every other time
                // passes through unchanged.
                return time == -9223372036854775807L ? 0L : time;
            default:
                // Formats a pair as "key: value", so key "a" with value 1 gives "a: 1".
                KeyValue pair = (KeyValue) obj;
                StringBuilder sb = new StringBuilder();
                sb.append(pair.key);
                sb.append(": ");
                sb.append(pair.value);
                return sb.toString();
        }
    }
}

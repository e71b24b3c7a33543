/*
 * Packs several small callbacks into one class. The int type fixed in the constructor selects,
 * inside every interface method, which behaviour runs, and each switch falls back to a default
 * branch for types it doesn't list. No state is shared between calls beyond that type, so an
 * instance behaves the same on every call. The largest branch is in apply: type 20 flattens a
 * TextCue into a Bundle and type 19 rebuilds a TextCue from such a Bundle, so the two must agree
 * on keys, span type codes and defaults for the round trip to hold. Other branches pick executors,
 * modules, result codes, log targets and tab labels.
 */
package com.torroro.rag.view.mine.member;

import binding.ActivityPersonalCenterBinding;

import feature.DialogClickListener;
import feature.FeatureModule;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import config.Defaults;
import config.TimeRecord;

import tabs.ExecutorSupplier;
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

import text.ColorSpan;
import text.EmptySpan;
import text.FontSpan;
import text.LinkSpan;
import text.SpanUtils;
import text.TextCue;

import analytics.Analytics;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

public final class MemberMultiplexer implements ExecutorSupplier, ResultProvider, ViewMatcher, ModuleFactory, DialogClickListener, LogSink,
        TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Selector read by every switch below. It is final, so an instance's behaviour never changes
     * after construction, and a value a switch doesn't name takes that method's default branch.
     */
    public final int type;

    public MemberMultiplexer(int i) {
        this.type = i;
    }

    @Override
    public final Object provideExecutor(ActivityPersonalCenterBinding activityPersonalCenterBinding) {
        // Types 23, 24 and 25 each read a different ExecutorsRegistrar entry: 24 reads c and 25
        // reads b. Any other type returns Empty.INSTANCE instead of an executor, so callers can't
        // assume a ScheduledExecutorService. The binding argument is not consulted.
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

    @Override
    public final FeatureModule[] createModules() {
        // A new one-element array is built on each call. Type 13 gets a DataModule made from
        // Defaults.CONFIG and 16; every other type gets a NetworkModule.
        switch (this.type) {
            case 13:
                return new FeatureModule[]{new DataModule(Defaults.CONFIG, 16)};
            default:
                return new FeatureModule[]{new NetworkModule()};
        }
    }

    /**
     * Types 8 and 11 run identical checks. The first three codes must equal one of two fixed
     * triples, and the fourth must equal that triple's own last code unless version is 2, which
     * waives the fourth check. Example: codes 67, 79, 77, 0 give true with version 2 but false
     * with version 1. Type 7 and all other types return false.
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

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        int defaultTab = MemberActivity.DEFAULT_TAB;
        if (i == 0) {
            tab.setText("包月会员");
        }
    }

    @Override
    public final Object getResultCode(RequestInfo requestInfo) {
        // Type 1 reports 403 and every other type reports -1, both boxed as Integer because the
        // return type is Object.
        switch (this.type) {
            case 1:
                return 403;
            default:
                return -1;
        }
    }

    public final void logMessage(String str) {
        // Type 9 hands the message to b_2.b; all other types send it to Logger2.logError.
        switch (this.type) {
            case 9:
                im.crisp.client.internal.l.b_2.b(str);
                return;
            default:
                Logger2.logError(str);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Types 10 and 12 only cast, so an input of the wrong class throws ClassCastException.
        // Types 19 and 20 convert between a Bundle and a TextCue, 21 unwraps a TimeRecord, and
        // anything else formats a KeyValue.
        switch (this.type) {
            case 10:
                return (Subscription) obj;
            case 12:
                return (SessionInfoBundle) obj;
            case 19:
                Bundle bundle = (Bundle) obj;
                CharSequence charSequence = bundle.getCharSequence(TextCue.KEY_TEXT);
                CharSequence charSequenceValueOf = null;
                if (charSequence != null) {
                    // The writer in case 20 omits this list when it found no spans; the plain
                    // CharSequence is then kept unchanged.
                    ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(TextCue.KEY_CUSTOM_SPANS);
                    charSequenceValueOf = charSequence;
                    if (parcelableArrayList != null) {
                        SpannableString spannableStringValueOf = SpannableString.valueOf(charSequence);
                        Iterator<Bundle> it = parcelableArrayList.iterator();
                        // The result is reassigned before hasNext is tested, so even an empty list
                        // yields a SpannableString.
                        while (true) {
                            charSequenceValueOf = spannableStringValueOf;
                            if (!it.hasNext()) {
                                break;
                            }
                            Bundle next = it.next();
                            int start = next.getInt(SpanUtils.KEY_START);
                            int end = next.getInt(SpanUtils.KEY_END);
                            int flags = next.getInt(SpanUtils.KEY_FLAGS);
                            // These codes must match the ones the writer tags: 1 font, 2 colour, 3
                            // empty, 4 link. A missing key reads as -1, and that or any other
                            // unknown code is skipped. Start, end and flags go straight to
                            // setSpan.
                            int spanType = next.getInt(SpanUtils.KEY_TYPE, -1);
                            Bundle bundle2 = next.getBundle(SpanUtils.KEY_PARAMS);
                            if (spanType != 1) {
                                if (spanType == 2) {
                                    spannableStringValueOf.setSpan(new ColorSpan(bundle2.getInt(ColorSpan.KEY_SHAPE), bundle2.getInt(ColorSpan.KEY_FILL), bundle2.getInt(ColorSpan.KEY_POSITION)), start, end, flags);
                                } else if (spanType == 3) {
                                    // The writer stores null params for this span type, so this
                                    // branch must not read bundle2.
                                    spannableStringValueOf.setSpan(new EmptySpan(), start, end, flags);
                                } else if (spanType == 4) {
                                    // A link span, like a font span below, needs its stored
                                    // string; if it is missing, requireNonNull throws
                                    // NullPointerException instead of building a span with null.
                                    spannableStringValueOf.setSpan(new LinkSpan(Objects.requireNonNull(bundle2.getString(LinkSpan.KEY_NAME))), start, end, flags);
                                }
                            } else {
                                spannableStringValueOf.setSpan(new FontSpan(Objects.requireNonNull(bundle2.getString(FontSpan.KEY_TEXT)), bundle2.getInt(FontSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_TEXT_ALIGNMENT);
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT);
                Bitmap bitmap = (Bitmap) bundle.getParcelable(TextCue.KEY_BITMAP_PARCELABLE);
                // A cue that carries a bitmap carries no text
                if (bitmap == null) {
                    // Without a parcelable bitmap, the PNG bytes written by case 20 are decoded.
                    // If neither is present, the cue keeps its text and has no bitmap. If the
                    // bytes are present but can't be decoded, BitmapFactory returns null and the
                    // text is still dropped.
                    byte[] byteArray = bundle.getByteArray(TextCue.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequenceValueOf = null;
                    }
                } else {
                    charSequenceValueOf = null;
                }
                // Line and line type are read only as a pair: if either key is absent, the float
                // falls back to -Float.MAX_VALUE and the int to Integer.MIN_VALUE. Text size and
                // its type use the same pairing.
                float line = bundle.containsKey(TextCue.KEY_LINE) && bundle.containsKey(TextCue.KEY_LINE_TYPE) ? bundle.getFloat(TextCue.KEY_LINE) : -3.4028235E38f;
                int lineType = bundle.containsKey(TextCue.KEY_LINE) && bundle.containsKey(TextCue.KEY_LINE_TYPE) ? bundle.getInt(TextCue.KEY_LINE_TYPE) : Integer.MIN_VALUE;
                int lineAnchor = bundle.containsKey(TextCue.KEY_LINE_ANCHOR) ? bundle.getInt(TextCue.KEY_LINE_ANCHOR) : Integer.MIN_VALUE;
                float position = bundle.containsKey(TextCue.KEY_POSITION) ? bundle.getFloat(TextCue.KEY_POSITION) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(TextCue.KEY_POSITION_ANCHOR) ? bundle.getInt(TextCue.KEY_POSITION_ANCHOR) : Integer.MIN_VALUE;
                float textSize = (bundle.containsKey(TextCue.KEY_TEXT_SIZE) && bundle.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) ? bundle.getFloat(TextCue.KEY_TEXT_SIZE) : -3.4028235E38f;
                int textSizeType = (bundle.containsKey(TextCue.KEY_TEXT_SIZE) && bundle.containsKey(TextCue.KEY_TEXT_SIZE_TYPE)) ? bundle.getInt(TextCue.KEY_TEXT_SIZE_TYPE) : Integer.MIN_VALUE;
                // Window colour counts as set only when the flag is true and the colour key
                // exists. Shear and z-index default to 0. The argument order passes textSizeType
                // before textSize.
                return new TextCue(charSequenceValueOf, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, bundle.containsKey(TextCue.KEY_SIZE) ? bundle.getFloat(TextCue.KEY_SIZE) : -3.4028235E38f, bundle.containsKey(TextCue.KEY_BITMAP_HEIGHT) ? bundle.getFloat(TextCue.KEY_BITMAP_HEIGHT) : -3.4028235E38f, bundle.getBoolean(TextCue.KEY_WINDOW_COLOR_SET, false) && bundle.containsKey(TextCue.KEY_WINDOW_COLOR), bundle.containsKey(TextCue.KEY_WINDOW_COLOR) ? bundle.getInt(TextCue.KEY_WINDOW_COLOR) : -16777216, bundle.containsKey(TextCue.KEY_VERTICAL_TYPE) ? bundle.getInt(TextCue.KEY_VERTICAL_TYPE) : Integer.MIN_VALUE, bundle.containsKey(TextCue.KEY_SHEAR_DEGREES) ? bundle.getFloat(TextCue.KEY_SHEAR_DEGREES) : 0.0f, bundle.containsKey(TextCue.KEY_Z_INDEX) ? bundle.getInt(TextCue.KEY_Z_INDEX) : 0);
            case 20:
                // Encodes a TextCue so that case 19 can rebuild it. Spans are gathered class by
                // class (font, colour, empty, link), each tagged with the code that case 19
                // switches on.
                TextCue textCue = (TextCue) obj;
                Bundle bundle3 = new Bundle();
                CharSequence charSequence2 = textCue.text;
                if (charSequence2 != null) {
                    bundle3.putCharSequence(TextCue.KEY_TEXT, charSequence2);
                    if (charSequence2 instanceof Spanned) {
                        Spanned spanned = (Spanned) charSequence2;
                        String startKey = SpanUtils.KEY_START;
                        ArrayList arrayList = new ArrayList();
                        FontSpan[] fontSpanArr = spanned.getSpans(0, spanned.length(), FontSpan.class);
                        int fontCount = fontSpanArr.length;
                        int fontIndex = 0;
                        while (fontIndex < fontCount) {
                            FontSpan fontSpan = fontSpanArr[fontIndex];
                            Bundle bundle4 = new Bundle();
                            bundle4.putString(FontSpan.KEY_TEXT, fontSpan.text);
                            bundle4.putInt(FontSpan.KEY_POSITION, fontSpan.position);
                            arrayList.add(SpanUtils.wrapSpan(spanned, fontSpan, 1, bundle4));
                            fontIndex++;
                        }
                        ColorSpan[] colorSpanArr = spanned.getSpans(0, spanned.length(), ColorSpan.class);
                        int colorCount = colorSpanArr.length;
                        int colorIndex = 0;
                        while (colorIndex < colorCount) {
                            ColorSpan colorSpan = colorSpanArr[colorIndex];
                            Bundle bundle5 = new Bundle();
                            bundle5.putInt(ColorSpan.KEY_SHAPE, colorSpan.shape);
                            bundle5.putInt(ColorSpan.KEY_FILL, colorSpan.fill);
                            bundle5.putInt(ColorSpan.KEY_POSITION, colorSpan.position);
                            arrayList.add(SpanUtils.wrapSpan(spanned, colorSpan, 2, bundle5));
                            colorIndex++;
                        }
                        for (EmptySpan emptySpan : spanned.getSpans(0, spanned.length(), EmptySpan.class)) {
                            arrayList.add(SpanUtils.wrapSpan(spanned, emptySpan, 3, null));
                        }
                        LinkSpan[] linkSpanArr = spanned.getSpans(0, spanned.length(), LinkSpan.class);
                        for (LinkSpan linkSpan : linkSpanArr) {
                            Bundle bundle6 = new Bundle();
                            bundle6.putString(LinkSpan.KEY_NAME, linkSpan.name);
                            arrayList.add(SpanUtils.wrapSpan(spanned, linkSpan, 4, bundle6));
                        }
                        // An empty span list is left out, so the reader keeps the text as plain,
                        // unspanned text.
                        if (!arrayList.isEmpty()) {
                            bundle3.putParcelableArrayList(TextCue.KEY_CUSTOM_SPANS, arrayList);
                        }
                    }
                }
                // Every layout field is written unconditionally. A Bundle from this branch
                // therefore always holds both line keys and both text size keys, and the reader
                // uses the stored values rather than its fallbacks.
                bundle3.putSerializable(TextCue.KEY_TEXT_ALIGNMENT, textCue.textAlignment);
                bundle3.putSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT, textCue.multiRowAlignment);
                bundle3.putFloat(TextCue.KEY_LINE, textCue.line);
                bundle3.putInt(TextCue.KEY_LINE_TYPE, textCue.lineType);
                bundle3.putInt(TextCue.KEY_LINE_ANCHOR, textCue.lineAnchor);
                bundle3.putFloat(TextCue.KEY_POSITION, textCue.position);
                bundle3.putInt(TextCue.KEY_POSITION_ANCHOR, textCue.positionAnchor);
                bundle3.putInt(TextCue.KEY_TEXT_SIZE_TYPE, textCue.textSizeType);
                bundle3.putFloat(TextCue.KEY_TEXT_SIZE, textCue.textSize);
                bundle3.putFloat(TextCue.KEY_SIZE, textCue.size);
                bundle3.putFloat(TextCue.KEY_BITMAP_HEIGHT, textCue.bitmapHeight);
                bundle3.putBoolean(TextCue.KEY_WINDOW_COLOR_SET, textCue.windowColorSet);
                bundle3.putInt(TextCue.KEY_WINDOW_COLOR, textCue.windowColor);
                bundle3.putInt(TextCue.KEY_VERTICAL_TYPE, textCue.verticalType);
                bundle3.putFloat(TextCue.KEY_SHEAR_DEGREES, textCue.shearDegrees);
                bundle3.putInt(TextCue.KEY_Z_INDEX, textCue.zIndex);
                // The bitmap is stored only as PNG bytes, so the reader's parcelable lookup finds
                // nothing and decodes these bytes instead. PNG is lossless, so the quality
                // argument 0 does not change the image.
                Bitmap bitmap2 = textCue.bitmap;
                if (bitmap2 != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    Analytics.record(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                    bundle3.putByteArray(TextCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return bundle3;
            case 21:
                // Long.MIN_VALUE + 1 is mapped to 0; every other value, Long.MIN_VALUE included,
                // is returned unchanged as a boxed Long.
                long time = ((TimeRecord) obj).time;
                return time == -9223372036854775807L ? 0L : time;
            default:
                // Formats the key, then a colon and a space, then the value: key "a" with value 1
                // gives "a: 1". A null key or value appears as "null".
                KeyValue pair = (KeyValue) obj;
                StringBuilder sb = new StringBuilder();
                sb.append(pair.key);
                sb.append(": ");
                sb.append(pair.value);
                return sb.toString();
        }
    }
}

/*
 * Turns Parcel data back into objects, and allocates typed arrays, for whichever of 29 numbered
 * types the instance was built with; any other number falls back to a date-picker type. Cases 24,
 * 25, 27 and 28 read a bounded block of tagged fields through AppContextHolder, looping until the
 * block's end, so field order is free and unknown ids are skipped. Every other case reads values
 * positionally, so its read sequence must mirror the writer's exactly. Several cases let a class's
 * own Parcel constructor consume the leading part before extra fields are read. Case 26 instead
 * turns a binder into a callback.
 */
package app.subtitle2;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.m0_2;
import androidx.versionedparcelable.ParcelImpl;

import app.animation.ParcelState;
import app.callback.Callback;
import app.callback.Constants;
import app.callback.ParcelHolder;
import app.callback.Proxy;
import app.card.ParcelCard;
import app.card.ParcelTag;
import app.content.ContentItem;
import app.flexbox.FlexLayoutParams;
import app.flexbox.FlexSavedState;
import app.info.ParcelInfo;
import app.pair.ParcelFirst;
import app.pair.ParcelSecond;
import app.safeparcel.AppContextHolder;
import app.slider.SliderSavedState;
import app.slider.SliderState;
import app.status.IntentStatus;
import app.status.LongStatus;
import app.value.ParcelValue;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

// One creator for many parcelable types, chosen by the type index.
public final class MultiParcelCreator implements Parcelable.Creator
{
    /**
     * Fixed at construction, so each creator instance builds objects and sizes arrays for exactly
     * one type; every value outside 0 to 28 selects the date-picker fallback.
     */
    public final int type;
    public MultiParcelCreator(int type){
        this.type = type;
    }
    
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // Shared defaults for the header-driven cases: when a field id never appears in the block,
        // the built object gets 0 or null for it.
        int intValue = 0;
        String string = null;
        switch(type){
            case 28: {
                // beginHeader yields the end position of the block, and the loop reads field
                // headers until dataPosition reaches it. Because of this, fields may arrive in any
                // order and unknown ids are skipped rather than derailing the read.
                int end = AppContextHolder.beginHeader(parcel);
                PendingIntent pendingIntent = null;
                IntentStatus intentStatus = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits of the header as the field id, while
                    // the full header is still passed to each reader. Ids 1 to 4 supply the int,
                    // string, PendingIntent and IntentStatus in the Status constructor's argument
                    // order.
                    switch ((char) header) {
                        case 1:
                            intValue = AppContextHolder.readIntValue(parcel, header);
                            break;
                        case 2:
                            string = AppContextHolder.readString(parcel, header);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) AppContextHolder.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            intentStatus = (IntentStatus) AppContextHolder.readParcelable(parcel, header, IntentStatus.CREATOR);
                            break;
                        default:
                            AppContextHolder.skipField(parcel, header);
                            break;
                    }
                }
                AppContextHolder.finishHeader(parcel, end);
                // A block without ids 3 or 4 leaves the PendingIntent and IntentStatus null in the
                // Status.
                return new Status(intValue, string, pendingIntent, intentStatus);
            }
            case 27: {
                int end = AppContextHolder.beginHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only ids 1 and 2 are known here, so an empty block builds the Scope from 0
                    // and null.
                    switch ((char) header) {
                        case 1:
                            intValue = AppContextHolder.readIntValue(parcel, header);
                            break;
                        case 2:
                            string = AppContextHolder.readString(parcel, header);
                            break;
                        default:
                            AppContextHolder.skipField(parcel, header);
                            break;
                    }
                }
                AppContextHolder.finishHeader(parcel, end);
                return new Scope(intValue, string);
            }
            case 26: {
                ParcelHolder holder = new ParcelHolder();
                IBinder binder = parcel.readStrongBinder();
                int transactionCode = Constants.TRANSACTION_CODE;
                Callback callback = null;
                // A null binder leaves the holder's callback null. A binder whose local interface
                // is a Callback is used directly. Any other binder is wrapped in a Proxy whose
                // remote field points at it.
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface(Callback.DESCRIPTOR);
                    if (localInterface != null && localInterface instanceof Callback) {
                        callback = (Callback) localInterface;
                    } else {
                        Proxy proxy = new Proxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                holder.callback = callback;
                return holder;
            }
            case 25: {
                int end = AppContextHolder.beginHeader(parcel);
                // The -1 default is kept when id 3 never appears. Here the ids run string, int,
                // long, unlike the constructor's int, long, string order.
                long l = -1L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            string = AppContextHolder.readString(parcel, header);
                            break;
                        case 2:
                            intValue = AppContextHolder.readIntValue(parcel, header);
                            break;
                        case 3:
                            // checkSize is given 8, the byte size of a long, before the value is
                            // read raw with readLong.
                            AppContextHolder.checkSize(parcel, header, 8);
                            l = parcel.readLong();
                            break;
                        default:
                            AppContextHolder.skipField(parcel, header);
                            break;
                    }
                }
                AppContextHolder.finishHeader(parcel, end);
                return new LongStatus(intValue, l, string);
            }
            case 24: {
                int end = AppContextHolder.beginHeader(parcel);
                PendingIntent pendingIntent = null;
                // Id 2 fills secondInt, which follows intValue from id 1 as the second constructor
                // argument.
                int secondInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            intValue = AppContextHolder.readIntValue(parcel, header);
                            break;
                        case 2:
                            secondInt = AppContextHolder.readIntValue(parcel, header);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) AppContextHolder.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            string = AppContextHolder.readString(parcel, header);
                            break;
                        default:
                            AppContextHolder.skipField(parcel, header);
                            break;
                    }
                }
                AppContextHolder.finishHeader(parcel, end);
                return new IntentStatus(intValue, secondInt, pendingIntent, string);
            }
            case 23: {
                androidx.leanback.widget.o_2 leanbackState = new androidx.leanback.widget.o_2();
                leanbackState.b = Bundle.EMPTY;
                leanbackState.a = parcel.readInt();
                // Reading the Bundle with that class loader lets Parcelable values inside it be
                // unmarshalled; the int must precede the bundle in the stream.
                leanbackState.b = parcel.readBundle(androidx.leanback.widget.p_2.class.getClassLoader());
                return leanbackState;
            }
            case 22:
                return new m0_2(parcel);
            case 21: {
                h0_2 managerState = new h0_2();
                managerState.e = null;
                managerState.f = new ArrayList<>();
                managerState.g = new ArrayList<>();
                // From here every field is read positionally in a fixed order: two string lists, a
                // typed array, an int, a string, a string list and two typed lists. The writer
                // must use the same order.
                managerState.a = parcel.createStringArrayList();
                managerState.b = parcel.createStringArrayList();
                managerState.c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.d = parcel.readInt();
                managerState.e = parcel.readString();
                managerState.f = parcel.createStringArrayList();
                managerState.g = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.h = parcel.createTypedArrayList(a0_2.CREATOR);
                return managerState;
            }
            case 20: {
                a0_2 launchInfo = new a0_2();
                launchInfo.a = parcel.readString();
                launchInfo.b = parcel.readInt();
                return launchInfo;
            }
            case 19:
                return new androidx.fragment.app.c_2(parcel);
            case 18:
                return new androidx.fragment.app.b_2(parcel);
            case 17: {
                // The constructor consumes its part of the parcel first, and the extra int is read
                // after it.
                androidx.core.widget.i widgetState = new androidx.core.widget.i(parcel);
                widgetState.a = parcel.readInt();
                return widgetState;
            }
            case 16:
                // The int is read before the float, because Java evaluates constructor arguments
                // left to right.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 15:
                return new MediaMetadataCompat(parcel);
            case 14: {
                Object result = null;
                // The platform MediaDescription is read with its own CREATOR; if that yields null,
                // null is returned instead of a compat object.
                Object created = MediaDescription.CREATOR.createFromParcel(parcel);
                if (created != null) {
                    MediaDescription description = (MediaDescription) created;
                    String mediaId = android.support.v4.media.a_2.g(description);
                    CharSequence title = android.support.v4.media.a_2.i(description);
                    CharSequence subtitle = android.support.v4.media.a_2.h(description);
                    CharSequence descriptionText = android.support.v4.media.a_2.c(description);
                    Bitmap bitmap = android.support.v4.media.a_2.e(description);
                    Uri iconUri = android.support.v4.media.a_2.f(description);
                    Bundle extras = android.support.v4.media.a_2.d(description);
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.T(extras);
                    }
                    Uri mediaUri;
                    // A media URI may be carried inside the extras bundle under the MEDIA_URI key.
                    if (extras != null) {
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    // Extras is non-null here, since the URI could only have come from it. If the
                    // bundle holds exactly the flag and the URI, extras becomes null; otherwise
                    // both keys are removed and the rest is kept. For example, {MEDIA_URI,
                    // NULL_BUNDLE_FLAG} gives null extras, while {MEDIA_URI, k} leaves {k}.
                    if (mediaUri != null) {
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                                && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Without a URI in extras, the URI is taken from a helper applied to the
                    // platform description instead.
                    Uri finalMediaUri = mediaUri == null ? android.support.v4.media.b_2.a(description) : mediaUri;
                    MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText,
                            bitmap, iconUri, extras, finalMediaUri);
                    // The source platform description is stored on the result alongside the copied
                    // fields.
                    compat.i = description;
                    result = compat;
                }
                return result;
            }
            case 13:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 12:
                return new ParcelTag(parcel);
            case 11:
                return new ParcelCard(parcel);
            case 10: {
                ParcelState state = new ParcelState(parcel);
                state.animationName = parcel.readString();
                state.progress = parcel.readFloat();
                // Only the exact int 1 counts as playing; 0 or any other value gives false.
                state.playing = parcel.readInt() == 1;
                state.imageFolder = parcel.readString();
                state.repeatMode = parcel.readInt();
                state.repeatCount = parcel.readInt();
                return state;
            }
            case 9:
                return new SliderSavedState(parcel);
            case 8: {
                SliderState state = new SliderState(parcel);
                state.valueFrom = parcel.readFloat();
                state.valueTo = parcel.readFloat();
                state.values = new ArrayList();
                // The float list is filled in place, using Float's class loader for its values.
                parcel.readList(state.values, Float.class.getClassLoader());
                state.stepSize = parcel.readFloat();
                // Element 0 of a boolean array supplies hasFocus, so the writer must write an
                // array of at least one element; an empty array throws here.
                state.hasFocus = parcel.createBooleanArray()[0];
                return state;
            }
            case 7: {
                // Only the anchor position and then its offset are restored.
                FlexSavedState state = new FlexSavedState();
                state.anchorPosition = parcel.readInt();
                state.anchorOffset = parcel.readInt();
                return state;
            }
            case 6: {
                FlexLayoutParams params = new FlexLayoutParams(-2, -2);
                params.flexGrow = 0.0F;
                params.flexShrink = 1.0F;
                params.alignSelf = -1;
                params.flexBasisPercent = -1.0F;
                params.maxWidth = 16777215;
                params.maxHeight = 16777215;
                // The read order is flexGrow, flexShrink, alignSelf, flexBasisPercent, then min
                // width and height, then max width and height. A wrap byte follows, where nonzero
                // means true, then the bottom, left, right and top margins, and finally height
                // before width.
                params.flexGrow = parcel.readFloat();
                params.flexShrink = parcel.readFloat();
                params.alignSelf = parcel.readInt();
                params.flexBasisPercent = parcel.readFloat();
                params.minWidth = parcel.readInt();
                params.minHeight = parcel.readInt();
                params.maxWidth = parcel.readInt();
                params.maxHeight = parcel.readInt();
                params.wrapBefore = parcel.readByte() != 0;
                params.bottomMargin = parcel.readInt();
                params.leftMargin = parcel.readInt();
                params.rightMargin = parcel.readInt();
                params.topMargin = parcel.readInt();
                params.height = parcel.readInt();
                params.width = parcel.readInt();
                return params;
            }
            case 5:
                return new ParcelSecond(parcel);
            case 4:
                return new ParcelFirst(parcel);
            case 3:
                return new ParcelImpl(parcel);
            case 2: {
                ParcelInfo info = new ParcelInfo();
                info.index = parcel.readInt();
                // The index int comes before the ContentItem, which is read with ParcelInfo's
                // class loader and cast, so the written object must be a ContentItem or null.
                info.item = (ContentItem) parcel.readParcelable(ParcelInfo.class.getClassLoader());
                return info;
            }
            case 1: {
                ParcelValue value = new ParcelValue(parcel);
                // readValue returns whatever was written: a null stays null, and a value that is
                // not an Integer fails the cast.
                value.value = (Integer) parcel.readValue(ParcelValue.class.getClassLoader());
                return value;
            }
            case 0: {
                ParcelText text = new ParcelText();
                // Three strings in fixed order: name, label, then value.
                text.name = parcel.readString();
                text.label = parcel.readString();
                text.value = parcel.readString();
                return text;
            }
            default: {
                    // Every type outside 0 to 28 lands here. The start, end and open-at values are
                    // read, then the validator, then an int; the constructor takes the validator
                    // before the open-at value.
                    com.google.android.material.datepicker.p_2 start = (com.google.android.material.datepicker.p_2) parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
                    com.google.android.material.datepicker.p_2 end = (com.google.android.material.datepicker.p_2) parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
                    com.google.android.material.datepicker.p_2 openAt = (com.google.android.material.datepicker.p_2) parcel.readParcelable(com.google.android.material.datepicker.p_2.class.getClassLoader());
                    com.google.android.material.datepicker.e_2 validator = (com.google.android.material.datepicker.e_2) parcel.readParcelable(com.google.android.material.datepicker.e_2.class.getClassLoader());
                    int firstDay = parcel.readInt();
                    return new  com.google.android.material.datepicker.b_2(start,end,validator,openAt,firstDay);
            }
        }
        
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Uses the same case numbers as createFromParcel, so each array's element type matches
        // what that type reads. Case 14 gives MediaDescriptionCompat arrays, even though reading
        // can return null, and unknown types give the date-picker array.
        switch(type){
            case 28:
                return new Status[size];
            case 27:
                return new Scope[size];
            case 26:
                return new ParcelHolder[size];
            case 25:
                return new LongStatus[size];
            case 24:
                return new IntentStatus[size];
            case 23:
                return new androidx.leanback.widget.o_2[size];
            case 22:
                return new m0_2[size];
            case 21:
                return new h0_2[size];
            case 20:
                return new a0_2[size];
            case 19:
                return new androidx.fragment.app.c_2[size];
            case 18:
                return new androidx.fragment.app.b_2[size];
case 17:
    return new androidx.core.widget.i[size];
case 16:
    return new RatingCompat[size];
case 15:
    return new MediaMetadataCompat[size];
case 14:
    return new MediaDescriptionCompat[size];
case 13:
    return new MediaBrowserCompat$MediaItem[size];
case 12:
    return new ParcelTag[size];
case 11:
    return new ParcelCard[size];
case 10:
    return new ParcelState[size];
case 9:
    return new SliderSavedState[size];
case 8:
    return new SliderState[size];
case 7:
    return new FlexSavedState[size];
case 6:
    return new FlexLayoutParams[size];
case 5:
    return new ParcelSecond[size];
case 4:
    return new ParcelFirst[size];
case 3:
    return new ParcelImpl[size];
case 2:
    return new ParcelInfo[size];
case 1:
    return new ParcelValue[size];
case 0:
    return new ParcelText[size];
   default:
       return new com.google.android.material.datepicker.b_2[size];
        }
    }
}

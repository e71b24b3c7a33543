/*
 * Packs several unrelated one-argument callbacks into one Kotlin Function1. The constructor stores
 * a target and a type number, and each invoke casts both the input and the target to the classes
 * that type's branch needs. The branches prune dated preference sets, render a collection element
 * as text, pick a subtitle language and start transcription, forward a bottom-sheet choice, build
 * a navigation entry observer, ask a view-model factory for its value, and index regex match
 * groups. Calls share no state beyond the two final fields, so a mismatched target or input shows
 * up as a ClassCastException only at invoke time.
 */
package app.media;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Collection;

import com.torroro.rag.model.bean.HttpBeanAppInit;
import com.torroro.rag.view.subtitle.ExtractSubtitlesActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;

import navfragment.EntryObserver;
import navfragment.FragmentScreenNavigator;

import navigation.StackEntry;

import prefs.MutableStore;
import prefs.PrefKey;

import kotlin.text.MatchGroupCollection;

import app.subtitle.ActivityViewModelFactory;
import app.subtitle.OptionsBottomSheetDialog;
import app.subtitle.TranscribeAudioAction;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public final class ActionFunction implements Function1<Object, Object> {
   /**
    * Chooses the branch in invoke; any value other than 0 to 5 falls through to the match-group
    * lookup.
    */
   public final int type;
   /**
    * Receiver for the chosen branch; its expected class changes with type.
    */
   public final Object target;

   public ActionFunction(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke(Object input) {
      // Branches 2 and 3 return Unit, because Kotlin callers expect Unit from a function that
      // returns nothing.
      Unit unit = Unit.INSTANCE;
      Object target = this.target;
      switch (this.type) {
         case 0: {
            MutableStore prefs = (MutableStore)input;
            MediaSectionViewModel store = (MediaSectionViewModel)target;
            // Counts the sets that still hold today's date; this number replaces the stored count
            // after the loop.
            long count = 0L;
            // keep only today's date in each stored set, drop the rest
            for (Map.Entry entry : (Set<Map.Entry>)prefs.asMap().entrySet()) {
               // Only set-valued entries are rewritten, so the count entry itself passes through
               // this loop untouched.
               if (entry.getValue() instanceof Set) {
                  PrefKey key = (PrefKey)entry.getKey();
                  Set value = (Set)entry.getValue();
                  String today = store.formatDate(System.currentTimeMillis());
                  if (value.contains(today)) {
                     // The new value is an unmodifiable set holding only today's string; with a
                     // single element the duplicate check never triggers.
                     Object[] items = {today};
                     HashSet set = new HashSet<>(1);
                     Object item = items[0];
                     Objects.requireNonNull(item);
                     if (!set.add(item)) {
                        throw new IllegalArgumentException("duplicate element: " + item);
                     }
                     prefs.put(key, Collections.unmodifiableSet(set));
                     count += 1L;
                     continue;
                  }
                  // A set without today's date is removed outright rather than kept as an empty
                  // set.
                  prefs.remove(key);
               }
            }

            PrefKey countKey = MediaSectionViewModel.countKey;
            // Example: three sets, two holding today, stores a count of 2; if none hold today, the
            // count key is removed instead of being set to 0.
            if (count == 0L) {
               prefs.remove(countKey);
            } else {
               prefs.put(countKey, count);
            }
            return null;
         }
         case 1:
            // An element that is the collection itself prints as a placeholder, so a
            // self-containing collection does not recurse forever.
            return input == (Collection)target ? "(this Collection)" : String.valueOf(input);
         case 2: {
            // Input is the chosen language name; the first language in the view model's list with
            // an equal name wins.
            String selected = (String)input;
            int defaultState = ExtractSubtitlesActivity.DEFAULT_STATE;
            ExtractSubtitlesActivity activity = (ExtractSubtitlesActivity)target;
            for (HttpBeanAppInit.Language language : (List<HttpBeanAppInit.Language>)activity.getViewModel().languages) {
               if (Intrinsics.areEqual(language.getName(), selected)) {
                  activity.getViewModel().selectedLanguage = language;
                  Logger2.log("Language set to " + activity.getViewModel().selectedLanguage.getName());
                  // Transcription runs in the activity's lifecycle scope and is launched only
                  // after the selection is stored on the view model.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranscribeAudioAction(activity, null));
                  return unit;
               }
            }
            // A name missing from the list throws rather than keeping the previous language.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
         }
         case 3: {
            String option = (String)input;
            OptionsBottomSheetDialog dialog = (OptionsBottomSheetDialog)target;
            // The callback gets the option before the dialog is dismissed.
            dialog.onSelect.invoke(option);
            dialog.dismiss();
            return unit;
         }
         case 4: {
            StackEntry entry = (StackEntry)input;
            // Each call builds a fresh observer around the navigator and this stack entry.
            return new EntryObserver((FragmentScreenNavigator)target, 0, entry);
         }
         case 5:
            return ((ActivityViewModelFactory)target).invoke();
         default: {
            // Input is a group index; for a group that did not take part in the match, Kotlin's
            // MatchGroupCollection returns null.
            int index = (Integer)input;
            return ((MatchGroupCollection)target).get(index);
         }
      }
   }
}

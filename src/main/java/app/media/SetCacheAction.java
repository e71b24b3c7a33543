/*
 * Implements two callbacks behind one ObjectFunction, chosen by type, with four generic fields
 * reused by both. Type 0 records a date key in a preference store. If that key was also the last
 * one recorded, it only moves the key into the target set when the set it was found in has a
 * different name. Otherwise it adds the key and keeps a running count, and when the count reaches
 * the limit it first drops the smallest stored date. Any other type sets a boolean cell and
 * navigates to a destination with arguments, returning a click event.
 */
package app.media;

import android.os.Bundle;

import collections.EmptyItemList;

import app.media2.CommonUtils;

import events.ClickEvent;

import functions.ObjectFunction;

import keys.PrefKeys;

import lang.BooleanCell;

import navigation.Destination;
import navigation.StackEntry;

import navigators.ScreenNavigator;

import prefs.MutableStore;
import prefs.PrefKey;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SetCacheAction implements ObjectFunction {
   /**
    * Meaning of the fields by type. For type 0: store is the view model, key is the date, valueKey
    * is the name of the set that should hold it, and setKey is that set's key. Otherwise: a
    * boolean cell, a navigator, a destination and a Bundle.
    */
   public final int type;
   public final Object valueKey;
   public final Object key;
   public final Object store;
   public final Object setKey;

   public SetCacheAction(Object store, Object key, Object valueKey, Object setKey, int type) {
      this.type = type;
      this.store = store;
      this.key = key;
      this.valueKey = valueKey;
      this.setKey = setKey;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.type) {
         case 0: {
            MediaSectionViewModel store = (MediaSectionViewModel)this.store;
            String key = (String)this.key;
            String value = (String)this.valueKey;
            PrefKey setKey = (PrefKey)this.setKey;
            MutableStore prefs = (MutableStore)input;
            // When the key matches the last recorded one, the count and last-key entries are left
            // as they are.
            if (((String)CommonUtils.getValueOrDefault(prefs, MediaSectionViewModel.lastDateKey, "")).equals(key)) {
               PrefKey storedKey = store.findKeyForDate(prefs, key);
               // The key moves only when it is found under a set with a different name; a key
               // stored under no set stays absent.
               if (storedKey != null && !storedKey.name.equals(value)) {
                  // Locking on the view model keeps this move from interleaving with trimming done
                  // by another call on the same view model.
                  synchronized (store) {
                     store.removeDate(prefs, key);
                     HashSet set = new HashSet<>((Collection)CommonUtils.getValueOrDefault(prefs, setKey, new HashSet<>()));
                     set.add(key);
                     prefs.putSet(setKey, set);
                  }
               }
            } else {
               PrefKey countKey = MediaSectionViewModel.countKey;
               long count = (Long)CommonUtils.getValueOrDefault(prefs, countKey, 0L);
               // at the limit, the oldest stored date is dropped first
               if (count + 1L == 30L) {
                  synchronized (store) {
                     // The count is read again inside the lock rather than trusting the value read
                     // before it.
                     long currentCount = (Long)CommonUtils.getValueOrDefault(prefs, countKey, 0L);
                     String oldestKeyName = "";
                     Set oldestSet = new HashSet<>();
                     String oldestDate = null;
                     for (Map.Entry entry : (Set<Map.Entry>)prefs.asMap().entrySet()) {
                        if (entry.getValue() instanceof Set) {
                           Set entryValue = (Set)entry.getValue();
                           for (String date : (Set<String>)entryValue) {
                              // Keeps the smallest date by string order across all stored sets,
                              // along with the set and key name that hold it.
                              if (oldestDate != null && oldestDate.compareTo(date) <= 0) {
                                 continue;
                              }
                              oldestKeyName = ((PrefKey)entry.getKey()).name;
                              oldestDate = date;
                              oldestSet = entryValue;
                           }
                        }
                     }

                     HashSet trimmed = new HashSet<>(oldestSet);
                     trimmed.remove(oldestDate);
                     // The trimmed set is written back under a key rebuilt from the owning entry's
                     // name.
                     prefs.putSet(PrefKeys.stringSetKey(oldestKeyName), trimmed);
                     PrefKey currentCountKey = MediaSectionViewModel.countKey;
                     count = currentCount - 1L;
                     prefs.put(currentCountKey, count);
                  }
               }

               HashSet set = new HashSet<>((Collection)CommonUtils.getValueOrDefault(prefs, setKey, new HashSet<>()));
               boolean added = set.add(key);
               prefs.putSet(setKey, set);
               // Re-adding a key already in the set leaves the count unchanged.
               prefs.put(MediaSectionViewModel.countKey, added ? count + 1L : count);
               // Remembers this key, so the next call with the same key takes the move-only
               // branch.
               prefs.put(MediaSectionViewModel.lastDateKey, key);
            }
            return null;
         }
         default: {
            StackEntry entry = (StackEntry)input;
            ((BooleanCell)this.store).value = true;
            EmptyItemList extras = EmptyItemList.INSTANCE;
            ((ScreenNavigator)this.key).navigate((Destination)this.valueKey, (Bundle)this.setKey, entry, extras);
            return ClickEvent.INSTANCE;
         }
      }
   }
}

/*
 * Entry-set view over a FlowState multimap. Membership is checked against the backing map's entry
 * set and iteration goes through MultimapEntryIterator. Removal drops the key from the Buckets
 * map, clears its value collection and lowers totalSize by that collection's size.
 */
package app.serial;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapEntrySet extends MultimapEntrySetBase {
   public final FlowState multimap;

   public MultimapEntrySet(FlowState multimap) {
      super(1);
      this.multimap = multimap;
   }

   @Override
   public final boolean contains(Object candidate) {
      boolean result;
      lookup: {
         Collection entries = this.multimap.map.entrySet();
         // getClass forces a NullPointerException right here if the map returned no entry set.
         entries.getClass();

         // An entry set that rejects the candidate's type or a null by throwing counts as not
         // containing it, so contains returns false instead of failing.
         try {
            boolean found = entries.contains(candidate);
            result = found;
         } catch (ClassCastException e) {
            break lookup;
         } catch (NullPointerException e) {
            break lookup;
         }

         return result;
      }

      result = false;
      return result;
   }

   @Override
   public final Iterator iterator() {
      return new MultimapEntryIterator(this.multimap);
   }

   @Override
   public final boolean remove(Object candidate) {
      if (!this.contains(candidate)) {
         return false;
      } else {
         Map.Entry entry = (Map.Entry)candidate;
         entry.getClass();
         Buckets buckets = this.multimap.buckets;
         Object key = entry.getKey();
         Map map = buckets.map;
         map.getClass();

         Object removedValue;
         try {
            // If map.remove fails with ClassCastException or NullPointerException, nothing counts
            // as removed, and remove still returns true because contains already matched.
            removedValue = map.remove(key);
         } catch (ClassCastException e) {
            removedValue = null;
         } catch (NullPointerException e) {
            removedValue = null;
         }

         Collection removed = (Collection)removedValue;
         if (removed != null) {
            int size = removed.size();
            removed.clear();
            buckets.totalSize -= size;
         }

         return true;
      }
   }
}

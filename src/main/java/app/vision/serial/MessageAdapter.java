/*
 * Builds values for BaseAdapter with insertion-ordered LinkedHashMap maps and data.ValueList
 * lists; putEntry works on any Map, but addItem casts to data.ValueList, so lists must come from
 * createList. Both start methods ignore their name and return base.c.
 */
package app.vision.serial;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s0_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MessageAdapter extends BaseAdapter<data.Value> {
   @Override
   public final Object createMap() { return new LinkedHashMap<>(); }

   @Override
   public final Object createList() { return new data.ValueList(); }

   @Override
   public final void putEntry(String t, Object list, Object d) { ((Map) list).put(t, d);}

   @Override
   public final void addItem(Object list, Object d) { ((data.ValueList) list).add(d);}

   @Override
   public final BaseAdapter<data.Value> startList(String k) {return (BaseAdapter) base.c;}

   @Override
   public final BaseAdapter<data.Value> startMap(String l) { return (BaseAdapter) base.c; }

   public MessageAdapter(s0_2 v) {super(v); }
}

/*
 * Mirrors MessageAdapter but builds maps as data.ValueMap, so putEntry and addItem need containers
 * made by createMap and createList or the casts fail. Both start methods ignore their argument and
 * return base.b, whatever T is.
 */
package app.vision.serial;

import com.google.android.gms.internal.mlkit_vision_face_bundled.s0_2;

public final class ObjectAdapter<T> extends BaseAdapter<T> {

   @Override
   public final Object createMap() { return new data.ValueMap(); }

   @Override
   public final Object createList() { return new data.ValueList(); }

   @Override
   public final void putEntry(String key, Object obj, Object value) { ((data.ValueMap) obj).put(key, value);}

   @Override
   public final void addItem(Object obj, Object value) { ((data.ValueList) obj).add(value);}

   @Override
   public final BaseAdapter<data.Value> startList(String k) {return (BaseAdapter) base.b;}

   @Override
   public final BaseAdapter<data.Value> startMap(String l) { return (BaseAdapter) base.b; }

   public ObjectAdapter(s0_2 v) {super(v);}
}

/*
 * Abstract map that builds its entry-set and values views on first request and caches them in
 * transient fields, so repeated calls return the same view object.
 */
package app.serial;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractBiMap extends AbstractMap {
    public transient MultimapEntrySet entrySetView;
    public transient MapValuesView valuesView;

    public final Set entrySet() {
        MultimapEntrySet multimapEntrySet = this.entrySetView;
        if (multimapEntrySet != null) {
            return multimapEntrySet;
        }
        // Only subclasses that are also FlowState work here; any other subclass fails this cast
        // with ClassCastException.
        FlowState flowState = (FlowState) this;
        MultimapEntrySet multimapEntrySet2 = new MultimapEntrySet(flowState);
        this.entrySetView = multimapEntrySet2;
        return multimapEntrySet2;
    }

    public final Collection values() {
        MapValuesView mapValuesView = this.valuesView;
        if (mapValuesView != null) {
            return mapValuesView;
        }
        MapValuesView mapValuesView2 = new MapValuesView(this);
        this.valuesView = mapValuesView2;
        return mapValuesView2;
    }
}

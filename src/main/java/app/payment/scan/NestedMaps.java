package app.payment.scan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableMap;

public final class NestedMaps
{
	/** Puts the value into nested maps along the given key path, creating inner maps as needed. */
	public static void putNested(Map acc, List pathParts, String value)
	{
		// An empty path changes nothing.
		if(pathParts.isEmpty())
			return;
		
		String key = (String) pathParts.get(0);
		
		if(pathParts.size() == 1)
		{
			// The last key takes the value, replacing any map stored there.
			acc.put(key, value);
		}
		else
		{
			Object existing = acc.get(key);
			
			// Only a mutable map is reused as the inner map
			Map child;
			if(existing instanceof Map && (!(existing instanceof KMappedMarker) || existing instanceof KMutableMap))
				child = (Map) existing;
			else
				child = null;
			
			// A non-map value, or a read-only Kotlin map, is replaced, and its entries are lost.
			if(child == null)
			{
				child = new LinkedHashMap();
				acc.put(key, child);
			}
			
			// For example, path [a, b] with value "x" on an empty map gives {a={b=x}}.
			putNested(child, pathParts.subList(1, pathParts.size()), value);
		}
	}
}

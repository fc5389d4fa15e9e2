/*
 * Marker type that declares nothing and only makes implementers Serializable.
 */
package app.model;

import java.io.Serializable;

public interface Persistable extends Serializable {
}

/*
 * A SupportItem with an id, a title, an icon string and a SupportScreenItemType.
 */
package support;

public interface SupportScreenItem extends SupportItem {
   String getId();

   String getTitle();

   String getIcon();

   SupportScreenItemType getType();
}

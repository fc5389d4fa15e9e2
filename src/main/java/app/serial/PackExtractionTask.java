/*
 * Provider task whose two untyped slots are read differently by its methods. get pulls a state
 * from the first slot's provider and a context from the second, enables two components in the
 * app's own package, and returns the state. toString renders type 3 as a JSON object built from
 * both slots.
 */
package app.serial;

import android.content.ComponentName;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackExtractionTask implements app.inject.Provider {
  public final int type;
  public Object first;
  public Object second;

  /**
   * Leaves first and second null, so they must be assigned before get is called.
   */
  public PackExtractionTask(int type) {
    this.type = type;
  }

  @Override
  public final Object get() {
    Object state = ((app.inject.Provider) this.first).get();
    Context context = ((app.common.AssetPackContext) ((app.inject.Provider) this.second)).getContext();
    app.common.AssetPackState assetPackState = (app.common.AssetPackState) state;
    app.inject.ComponentUtils.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
    app.inject.ComponentUtils.enableComponent(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));
    com.google.gson.internal.i_2.N(assetPackState);
    return assetPackState;
  }

  @Override
  public final String toString() {
    int i = this.type;

    if (i == 3) {
      JSONObject jSONObject = new JSONObject();
      try {
        jSONObject.put("from", ((com.onesignal.j1_2) this.first).a());
        jSONObject.put("to", ((com.onesignal.j1_2) this.second).a());
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return jSONObject.toString();
    }
    return super.toString();
  }

  public PackExtractionTask(int type, Object obj, Object obj2) {
    this.type = type;
    this.first = obj;
    this.second = obj2;
  }
}
